package net.dravevio.android.core.network

/**
 *  Класс - представляющий исключение, созданное в результате неправильного ответа сервера
 *
 * @param[form] поля формы: ключ - поле в котором ошибка, значение -  код ошибки
 * **/
open class FexApiFormException(val form: Map<String, Int> = mapOf()) : FexApiException(FORM_CODE_CODE) {
}
