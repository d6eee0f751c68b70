@file:JvmName("FexApiExceptionKt")

package net.dravevio.android.core.network

/** Дефолтное значение ошибки API **/
const val DEFAULT_ERROR_CODE = -1

/** Код, возлвращаемый при проблемах с заполнением форм **/
const val FORM_CODE_CODE = 1056
