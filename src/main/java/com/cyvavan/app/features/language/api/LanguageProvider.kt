/*
 * Lists the offered languages, reports the current one and switches to another.
 */
package com.cyvavan.app.features.language.api

import com.cyvavan.app.features.language.models.Language

interface LanguageProvider {

    fun languages(): List<Language>

    fun current(): Language

    fun select(language: Language)
}
