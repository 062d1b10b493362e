/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/** A file uploaded under its own name, with a content type guessed from the name. */
public class FileBinary extends Binary {
    private final File file;

    public FileBinary(File file) {
        super(file.getName(), guessType(file.getName()));
        this.file = file;
    }

    private static String guessType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    long length() {
        return file.length();
    }

    @Override
    InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
