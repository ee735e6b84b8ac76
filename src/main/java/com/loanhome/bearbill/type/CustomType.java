package com.loanhome.bearbill.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The app's custom GraphQL scalar types, each with the Java class it is read as.
 */
public enum CustomType implements ScalarType {
    LONG("Long", "java.lang.Long");

    public final String typeName;
    public final String className;

    CustomType(String typeName, String className) {
        this.typeName = typeName;
        this.className = className;
    }

    @Override
    public String typeName() {
        return typeName;
    }

    @Override
    public String className() {
        return className;
    }
}
