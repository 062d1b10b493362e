/*
 * Keeps one shared instance that forwards alias requests to JPush: only a non-null bean marked as
 * an alias action with action equal to ACTION_SET reaches setAlias, and any other bean is ignored
 * without notice.
 */
package com.talmedor.app.online.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名设置
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean != null && tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            // The caller's sequence number is passed through unchanged with the alias.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
