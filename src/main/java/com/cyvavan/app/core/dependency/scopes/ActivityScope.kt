/*
 * Dagger scope annotation: a scoped binding is shared within one component instance.
 */
package com.cyvavan.app.core.dependency.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
