/*
 * Pairs a code string with an integer nameId, compared by value.
 */
package com.cyvavan.app.features.language.models

data class Language(val code: String, val nameId: Int)
