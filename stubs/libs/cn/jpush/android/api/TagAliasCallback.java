/* Stand-in for the JPush SDK (not served by any registry): a plain stand-in with only the members this
   app calls; it pushes nothing and only remembers the alias it was given. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
