package net.dravevio.android.core.auth

/**
 * Resolve a raw code with fromCode, never by ordinal, since entries are not in numeric order.
 */
enum class FexAuthError(val code: Int) {
    /**
     * fromCode returns this for null or unmapped codes.
     */
    DEFAULT_ERROR(code = -1),

    /**
     * Negative, so it cannot collide with any positive code listed here.
     */
    GDPR_MISING(-100),

    EMPTY_PHONE(1006), //Номер телефона не указан или пустой. Пример: 1006
    INCORRECT_PHONE(1007), //Неверный номер телефона. Пример: 1007
    PHONE_ALREADY_EXIST(1009), //Такой телефон уже зарегистрирован. Пример: 1009
    INVALID_VERIFICATION_CODE(1012), //Срок действия кода подтверждения истек. Пример: 1012
    EMPTY_USER_NAME(1013), //Напишите короткую фамилию. Пример: 1013
    USER_NAME_ALREADY_REGISTERED(1019), //Такой электронный адрес или логин уже используется в системе. Пример: 1019
    INVALID_EMAIL(1020), //Введен некорректный адрес электронной почты. Пример: 1020
    EMPTY_PASSWORD(1022), //Пользователь не указал пароль. Пример: 1022
    INVALID_USER_NAME_OR_PASSWORD(1024), //Неверно указан логин или пароль. Пример: 1024
    PASSWORD_IS_TO_SHORT(1025), //Длина пароля должна быть не менее 6 символов. Пример: 1025
    PASSWORD_IS_TO_LONG(1026), //Длина пароля больше 64 символов. Пример: 1026
    SAME_PASSWORD_AND_USER_NAME(1027), //Логин и пароль совпадают. Пример: 1027
    INVALID_CURRENT_PASSWORD(1030), //Текущий пароль не соответствует введенному. Пример: 1030
    USER_NOT_EXIST(1032), //Пользователь с таким данными не зарегистрирован. Пример: 1032
    FIRST_NAME_TO_LONG(1036), //Короткая фамилия может содержать до %MAXLENGTH% символов. Пример: 1036
    EMAIL_TO_LONG(1037), //Электронный адрес может содержать до %MAXLENGTH% символов. Пример: 1037
    EMAI_ALREADY_REGISTERED(1038), //Такой адрес электронной почты уже используется другим участником. Пример: 1038
    /**
     * Same message as PHONE_ALREADY_EXIST but a different code; both stay separate keys.
     */
    PHONE_ALREADY_REGISTERED(2303), //Такой телефон уже зарегистрирован. Пример: 2303 телефона
    INVALID_PASSWORD(1054), //Неверно указан пароль. Пример: 1054
    USER_HAS_NOT_PERMISSION(1055), //Недостаточно прав! Пример: 1055
    NO_ACCESS_TO_OBJECT(1052), //Нет доступа к объекту. Пример: 1052
    EMPTY_FIELD(1057), //Не заполнено одно или несколько полей. Пример: 1057
    USER_NAME_IS_TO_LONG(1058), //Короткое имя может содержать до %MAXLENGTH% символов. Пример: 1058

    /**
     * 2001–2006 concern the request token; 21xx, 22xx and 2301 are per social provider.
     */
    TOKEN_MISSED(2001), //Токен не передан в заголовках запроса. Пример: 2001
    INVALID_TOKEN(2002), //Недействительный токен. Пример: 2002
    EXPIRED_TOKEN(2003), //Токен устарел. Пример: 2003
    TOKEN_MALFORMED(2004), //Не удалось декодировать токен. Пример: 2004
    SOCIAL_ID_INST_CORRESPONDING(2005), //Переданный социальный идентификатор не соответствует пользовательскому токену. Пример: 2005
    INCORRECT_SOCIAL_STATUS_CODE_IS(2006), //Некорректный код статуса соц сети. Пример: 2006

    FB_TOKEN_MISSED(2101), //Токен Facebook не передан в параметр token. Пример: 2101

    VK_TOKEN_MISSED(2201), //Токен VK не передан в параметр token. Пример: 2201
    VK_RESPONSE_ERROR(2202), //Пользователь с предыдущими данными не найден. Пример: 2202

    GOOGLE_TOKEN_MISSED(2301), //Google Token не передан в параметр token. Пример: 2301

    LOGIN_NAME_ERROR(1016), //Поле логина может быть заполнено только цифрами или одним полным телефонным номером с кодом страны. Пример: 1016
    INVALID_LOGIN_FORMAT(1034), //Неерный формат логина. Пример: 1034
    INVALID_LOGIN_SYMBOLS(1017), //В логине можно использовать только латинские и кириллические буквы, символы и цифры. Пример: 1017

    PASSWORD_RESET_TOO_MATCH_REQUES(1011), //Вышли все отведенные попытки смены пароля. Биометрия отключена. Для возобновления попыток авторизуйтесь по паролю в настройках. Пример: 1011
    PHONE_TOO_MATCH_REQUEST(1010), //Проблемы с номером телефона. Пример: 1010

    SOCIAL_USER_NOT_REFISTERED(1091), //В личном кабинете этой социальной сети не прикреплен ваш email адрес. Без этого мы не можем зарегистрировать вас на нашем сайте. Пример: 1091
    SOCIAL_USER_REFISTERED(1092), //Вы уже зарегистрированы на сайте. Используйте стандартную авторизацию.  Пример: 1092

    LOGIN_LIMITER(2009), //Вы превысили допустимый лимит попыток авторизации

    ;

    companion object {
        /**
         * Built once from all entries; codes must stay unique, because associateBy keeps only the
         * last entry for a repeated key.
         */
        private val map = values().associateBy(FexAuthError::code)

        /**
         * Never returns null: fromCode(1024) gives INVALID_USER_NAME_OR_PASSWORD, while
         * fromCode(9999) or fromCode(null) gives DEFAULT_ERROR.
         */
        fun fromCode(type: Int?) = map[type] ?: DEFAULT_ERROR
    }
}
