/*
 * Generic DAO contract. Beans act as both values and where-conditions for insert, update, delete
 * and the query forms.
 */
package com.talmedor.app.online.db.core;

import java.util.List;

/**
 * ORM思想
 */
public interface IBaseDao<T> {
    Long insert(T bean);

    int update(T bean, T where);

    int delete(T bean);

    List<T> query(T bean);

    /**
     * A paged query form: rows matching the bean, sorted by orderBy, starting at startIndex and
     * capped at limit.
     */
    List<T> query(T bean, String orderBy, Integer startIndex, Integer limit);

    List<T> query(String where);

    int clean();

}
