package net.dravevio.android.core.network

import java.io.IOException

/**
 *  Класс - представляющий исключение, созданное в результате неправильного ответа сервера.
 *
 * @param[errorCode] код ошибки, который присылает сервер.
 * **/
open class FexApiException(
    val errorCode: Int = DEFAULT_ERROR_CODE,
) : IOException() {

}
