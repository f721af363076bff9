package com.jalvobex.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the app's domain component: one instance of each scoped binding per component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewsScope {
}
