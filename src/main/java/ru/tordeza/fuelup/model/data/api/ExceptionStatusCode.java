/*
 * Classifies a thrown failure by HTTP status code. The code comes from ErrorWithCode or from a
 * Retrofit HttpException, and each public predicate compares it with one value or with the 500–599
 * range.
 */
package ru.tordeza.fuelup.model.data.api;

import retrofit2.HttpException;

public class ExceptionStatusCode {

    public static Boolean isHttp403Exception(Throwable exception) {
        return getCode(exception) == 403;
    }

    public static Boolean isHttp500RangeException(Throwable exception) {
        Integer code = getCode(exception);
        // For example, 503 passes here, while 499 and 600 fail.
        return code >= 500 && code < 600;
    }

    public static Boolean isHttp400Exception(Throwable exception) {
        return getCode(exception) == 400;
    }

    public static Boolean isHttp202Exception(Throwable exception) {
        return getCode(exception) == 202;
    }

    public static Boolean isHttp404Exception(Throwable exception) {
        return getCode(exception) == 404;
    }

    private static Integer getCode(Throwable exception) {
        if (exception instanceof ErrorWithCode) {
            return ((ErrorWithCode) exception).getCode();
        } else if (exception instanceof HttpException) {
            return ((HttpException) exception).code();
        }

        // Any other throwable, null included, yields 0, so every predicate returns false for it.
        return 0;
    }
}
