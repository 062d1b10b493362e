/*
 * Request that parses the envelope's data string into the given class with fastjson. Neither
 * constructor passes a token, so the token header is never sent.
 */
package com.talmedor.app.online.api;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.RequestMethod;

public class EntityRequest<Entity> extends AbstractRequest<Entity> {
    private Class<Entity> aClazz;

    public EntityRequest(String url, RequestMethod requestMethod, Class<Entity> aClazz) {
        super(url, requestMethod);
        this.aClazz = aClazz;
    }

    public EntityRequest(String url, RequestMethod requestMethod, Class<Entity> aClazz, ISignStrategy signStrategy) {
        super(url, requestMethod,signStrategy);
        this.aClazz = aClazz;
    }


    @Override
    protected Entity getResult(String data) throws Exception {
        return JSON.parseObject(data, aClazz);
    }
}
