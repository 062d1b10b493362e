/* Stand-in for the JPush SDK (not served by any registry): the alias callback type this app names. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
