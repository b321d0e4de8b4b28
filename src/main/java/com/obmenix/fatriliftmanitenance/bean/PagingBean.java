/*
 * Generic page wrapper. total counts the rows across every page, while list holds only this page,
 * so list.size() may be smaller than total.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.util.List;

/**
 * 分页数据：total是总条数，list是当前页的数据
 */
public class PagingBean<T> {
    /**
     * If the reply leaves total unset it stays 0, while an unset list stays null.
     */
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
