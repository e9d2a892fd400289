/*
 * Builds signed request URIs for the quiz web service. Each method appends an endpoint script name
 * to baseUrl and adds its arguments as query parameters under the short names held in the private
 * fields. It then finishes with an hkey parameter: Utility.createHashKey applied to selected
 * arguments joined by "|", with secretKey as the last segment. Which arguments go into that hash
 * differs per method, and appVersion is never one of them. Every member is static, and the
 * builders share no state beyond baseUrl and secretKey.
 */
package com.bralevia.common;

import android.net.Uri;

public class RestApi {
    /**
     * This field is public and mutable, and every builder reads it at call time. Endpoint names
     * are appended with no separator, so the value must end with a slash.
     */
    public static String baseUrl = "https://quiz.example/ws/";
    /**
     * This value is appended as the final segment of every hash input, so changing it changes
     * every hkey the builders produce.
     */
    public static String secretKey = "YOUR_API_SECRET";
    /**
     * Name of the query parameter that carries the hash; it is always the last parameter appended.
     */
    private static String hashKeyParam = "hkey";
    /**
     * The remaining fields map each argument to the short query name it is sent under.
     * userPhoneParam also carries the feedback contact and the forgot-password mobile.
     */
    private static String dataTypeParam = "dtype";
    private static String deviceInfoParam = "dinfo";
    private static String appInfoParam = "appinfo";
    private static String appVersionParam = "appver";
    private static String messageParam = "msg";
    private static String userIdParam = "uid";
    private static String userNameParam = "uname";
    private static String userEmailParam = "uemail";
    private static String userPhoneParam = "uphone";
    private static String userAddressParam = "uaddr";
    private static String userCityParam = "ucity";
    private static String userStateParam = "ustate";
    private static String userCountryParam = "ucountry";
    private static String passwordParam = "pwd";
    private static String oldPasswordParam = "oldpwd";
    private static String newPasswordParam = "newpwd";
    private static String pushKeyParam = "pkey";
    private static String friendEmail1Param = "femail1";
    private static String friendEmail2Param = "femail2";
    private static String friendEmail3Param = "femail3";
    private static String friendEmail4Param = "femail4";
    private static String friendEmail5Param = "femail5";
    private static String langIdParam = "langid";
    private static String catIdParam = "catid";
    private static String countParam = "cnt";
    private static String testIdParam = "testid";
    private static String userAnswerParam = "uans";

    /**
     * Example: pushKey "abc" is hashed as "abc|" followed by secretKey, and the URI gets pkey=abc
     * and then hkey. A null pushKey is concatenated into the hash input as the text "null".
     */
    public static final Uri pushNotificationUri(String pushKey) {
        String hkey = pushKey + "|" + secretKey;
        return Uri.parse(baseUrl + "pushnotification.php").buildUpon()
                .appendQueryParameter(pushKeyParam, pushKey)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * The hash covers only userId; appVersion is sent but not signed.
     */
    public static final Uri historyUri(String userId, String appVersion) {
        String hkey = userId + "|" + secretKey;
        return Uri.parse(baseUrl + "gethistory.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * The hash input is the email, then the password, then secretKey; putting the segments in any
     * other order gives a different hkey.
     */
    public static final Uri loginUri(String userEmail, String userPassword, String appVersion) {
        String hkey = userEmail + "|" + userPassword + "|" + secretKey;
        return Uri.parse(baseUrl + "login.php").buildUpon()
                .appendQueryParameter(userEmailParam, userEmail)
                .appendQueryParameter(passwordParam, userPassword)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Signs userId, the old password and the new password, in that order, followed by secretKey.
     */
    public static final Uri changePasswordUri(String userId, String oldPassword, String newPassword, String appVersion) {
        String hkey = userId + "|" + oldPassword + "|" + newPassword + "|" + secretKey;
        return Uri.parse(baseUrl + "changepass.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(oldPasswordParam, oldPassword)
                .appendQueryParameter(newPasswordParam, newPassword)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * The hash joins name, email, phone and password in the same order as the query parameters,
     * then adds secretKey.
     */
    public static final Uri registrationUri(String userName, String userEmail, String userPhone, String userPassword, String appVersion) {
        String hkey = userName + "|" + userEmail + "|" + userPhone + "|" + userPassword + "|" + secretKey;
        return Uri.parse(baseUrl + "registration.php").buildUpon()
                .appendQueryParameter(userNameParam, userName)
                .appendQueryParameter(userEmailParam, userEmail)
                .appendQueryParameter(userPhoneParam, userPhone)
                .appendQueryParameter(passwordParam, userPassword)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    public static final Uri inviteFriendsUri(String userId, String friendEmail1, String friendEmail2, String friendEmail3, String friendEmail4, String friendEmail5, String appVersion) {
        String hkey = userId + "|" + friendEmail1 + "|" + friendEmail2 + "|" + friendEmail3 + "|" + friendEmail4 + "|" + friendEmail5 + "|" + secretKey;
        return Uri.parse(baseUrl + "invitefriends.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(friendEmail1Param, friendEmail1)
                .appendQueryParameter(friendEmail2Param, friendEmail2)
                .appendQueryParameter(friendEmail3Param, friendEmail3)
                .appendQueryParameter(friendEmail4Param, friendEmail4)
                .appendQueryParameter(friendEmail5Param, friendEmail5)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Hash order differs from parameter order here: name, contact, email, dataType, deviceInfo,
     * appInfo, then secretKey. userId and message are sent but not signed.
     */
    public static final Uri sendFeedbackUri(String userId, String userName, String userEmail, String userContact, String message, String dataType, String deviceInfo, String appInfo, String appVersion) {
        String hkey = userName + "|" + userContact + "|" + userEmail + "|" + dataType + "|" + deviceInfo + "|" + appInfo + "|" + secretKey;
        return Uri.parse(baseUrl + "sendfeedback.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(userNameParam, userName)
                .appendQueryParameter(userEmailParam, userEmail)
                .appendQueryParameter(userPhoneParam, userContact)
                .appendQueryParameter(messageParam, message)
                .appendQueryParameter(dataTypeParam, dataType)
                .appendQueryParameter(deviceInfoParam, deviceInfo)
                .appendQueryParameter(appInfoParam, appInfo)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Signs userId alone, the same input as historyUri, so both produce the same hkey for a given
     * user.
     */
    public static final Uri userProfileUri(String userId, String appVersion) {
        String hkey = userId + "|" + secretKey;
        return Uri.parse(baseUrl + "userprofile.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Signs the email and then the mobile number; the mobile is sent under the same uphone name
     * used for the other phone fields.
     */
    public static final Uri forgotPasswordUri(String userEmail, String userMobile, String appVersion) {
        String hkey = userEmail + "|" + userMobile + "|" + secretKey;
        return Uri.parse(baseUrl + "forgotpass.php").buildUpon()
                .appendQueryParameter(userEmailParam, userEmail)
                .appendQueryParameter(userPhoneParam, userMobile)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Signs language, category and count but not userId. The count is taken as a string and sent
     * as given.
     */
    public static final Uri questionUri(String languageId, String subjectId, String count, String userId, String appVersion) {
        String hkey = languageId + "|" + subjectId + "|" + count + "|" + secretKey;
        return Uri.parse(baseUrl + "question.php").buildUpon()
                .appendQueryParameter(langIdParam, languageId)
                .appendQueryParameter(catIdParam, subjectId)
                .appendQueryParameter(countParam, count)
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Only userId is signed; the eight profile fields are sent outside the hash input.
     */
    public static final Uri editProfileUri(String userId, String name, String email, String phone, String address, String city, String state, String country, String appVersion) {
        String hkey = userId + "|" + secretKey;
        return Uri.parse(baseUrl + "editprofile.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(userNameParam, name)
                .appendQueryParameter(userEmailParam, email)
                .appendQueryParameter(userPhoneParam, phone)
                .appendQueryParameter(userAddressParam, address)
                .appendQueryParameter(userCityParam, city)
                .appendQueryParameter(userStateParam, state)
                .appendQueryParameter(userCountryParam, country)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * Signs languageId alone; userId and appVersion are sent unsigned.
     */
    public static final Uri categoryUri(String languageId, String userId, String appVersion) {
        String hkey = languageId + "|" + secretKey;
        return Uri.parse(baseUrl + "category.php").buildUpon()
                .appendQueryParameter(langIdParam, languageId)
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * The hash order is language, subject, user, while the query puts userId first. The answers
     * payload is not part of the hash.
     */
    public static final Uri userAnswerUri(String languageId, String subjectId, String userId, String answers, String appVersion) {
        String hkey = languageId + "|" + subjectId + "|" + userId + "|" + secretKey;
        return Uri.parse(baseUrl + "useranswer.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(langIdParam, languageId)
                .appendQueryParameter(catIdParam, subjectId)
                .appendQueryParameter(userAnswerParam, answers)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * For the same arguments this has the same hash input as questionUri, but it adds no userId or
     * appVersion parameter.
     */
    public static final Uri testPrepareUri(String languageId, String subjectId, String count) {
        String hkey = languageId + "|" + subjectId + "|" + count + "|" + secretKey;
        return Uri.parse(baseUrl + "test_prepare.php").buildUpon()
                .appendQueryParameter(langIdParam, languageId)
                .appendQueryParameter(catIdParam, subjectId)
                .appendQueryParameter(countParam, count)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }

    /**
     * The hash input puts testId before userId, the reverse of the query parameter order.
     */
    public static final Uri testDetailsUri(String testId, String userId, String appVersion) {
        String hkey = testId + "|" + userId + "|" + secretKey;
        return Uri.parse(baseUrl + "testdetails.php").buildUpon()
                .appendQueryParameter(userIdParam, userId)
                .appendQueryParameter(testIdParam, testId)
                .appendQueryParameter(appVersionParam, appVersion)
                .appendQueryParameter(hashKeyParam, Utility.createHashKey(hkey))
                .build();
    }
}
