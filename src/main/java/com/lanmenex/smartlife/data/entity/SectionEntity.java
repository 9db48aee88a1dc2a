package com.lanmenex.smartlife.data.entity;

/**
 * A list item that carries its data and the header of the section it belongs to.
 */
public class SectionEntity<T> {

    private final T data;

    private final String header;

    public SectionEntity(T data, String header) {
        this.data = data;
        this.header = header;
    }

    public T getData() {
        return data;
    }

    public String getHeader() {
        return header;
    }
}
