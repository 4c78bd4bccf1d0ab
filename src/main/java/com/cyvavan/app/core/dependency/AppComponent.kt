/*
 * Holder for the app-wide CoreComponent, built once in App.onCreate.
 */
package com.cyvavan.app.core.dependency

class AppComponent(val coreComponent: CoreComponent)
