/*
 * Common AppCompatActivity base for the app's screens; it adds nothing itself.
 */
package com.cyvavan.app.base

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
