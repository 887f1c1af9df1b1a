/*
 * Wraps two private SharedPreferences files behind static getters and setters: USER_INFO for the
 * signed-in user's fields, and COMMON_DATA for every other setting, flag, cached server payload
 * and history. Each call opens its file through common or user, which resolve a null Context to
 * the running application. Every write goes through apply, so the next read sees the new value at
 * once while the disk write happens later. Many public methods are aliases that forward to one
 * shared key. Lists and channels are stored as Gson JSON text, and addresses and coordinates as
 * pipe-separated strings.
 */
package cn.com.elrotor.mobile.base.preferencefile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's key-value settings. The signed-in user's fields live in the "USERINFO" file (as the login code
 * reads them directly); everything else lives in the common data file. Methods without a Context use the
 * running application.
 */
public class SharedPreferencesTools {
    /**
     * This is the name of the user file. clearUserInfo wipes this whole file, so any key stored in
     * it is lost on logout.
     */
    public static final String USER_INFO = "USERINFO";
    public static final String COMMON_DATA = "common_data";

    private static final String KEY_LOCATION = "location_address";
    private static final String KEY_COORDINATES = "location_coordinates";
    /**
     * This is the number of slots getLocationAddress returns. It matches the six fields that
     * saveLocation joins.
     */
    private static final int ADDRESS_FIELDS = 6;
    /**
     * One Gson instance is shared by every call. Gson is thread-safe, so concurrent reads and
     * writes can use it.
     */
    private static final Gson GSON = new Gson();

    /** One channel the user opened often (see {@link #saveChannel}). */
    public static class Channel {
        /**
         * Gson maps these public field names to JSON keys. Renaming one stops values already saved
         * under often_channels from filling that field.
         */
        public String channelId;
        public String channelName;
        public String channelType;
    }

    /**
     * Returns ComposeBaseApplication.instance when it is set, otherwise BaseApplication.INSTANCE.
     * Every Context-free method and every null Context reaches its file through this method.
     */
    private static Context appContext() {
        if (ComposeBaseApplication.instance != null) {
            return ComposeBaseApplication.instance;
        }
        return BaseApplication.INSTANCE;
    }

    /**
     * A null context falls back to appContext, so callers that pass null still read the common
     * file.
     */
    private static SharedPreferences common(Context context) {
        return (context == null ? appContext() : context).getSharedPreferences(COMMON_DATA, Context.MODE_PRIVATE);
    }

    private static SharedPreferences common() {
        return common(appContext());
    }

    private static SharedPreferences user(Context context) {
        return (context == null ? appContext() : context).getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    private static String str(String key, String def) {
        return common().getString(key, def);
    }

    private static void putStr(String key, String value) {
        // apply updates the in-memory map immediately and writes to disk in the background, so a
        // read straight after this call already sees the value.
        common().edit().putString(key, value).apply();
    }

    private static boolean bool(String key, boolean def) {
        return common().getBoolean(key, def);
    }

    private static void putBool(String key, boolean value) {
        common().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a fresh mutable list for every empty or failing case: a missing key, an empty
     * string, malformed JSON, or the JSON literal null (which Gson turns into a null list).
     */
    private static List<String> stringList(String key) {
        String json = str(key, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<String> list = GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    // ---------------------------------------------------------------- user

    public static String getUserInfo(String key) {
        // A missing key reads as an empty string, not null. Every user-file getter below reaches
        // this method.
        return user(null).getString(key, "");
    }

    public static String get(String key) {
        return getUserInfo(key);
    }

    public static String getStringValue(String key) {
        return getUserInfo(key);
    }

    public static boolean isLogin() {
        // Login state is just a non-empty oauth_token in the user file, so after clearUserInfo
        // this returns false.
        return !TextUtils.isEmpty(getUserInfo("oauth_token"));
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void clearUserInfo(Context context) {
        // Clears every key in the user file. The last user and nick names live in the common file,
        // so they survive.
        user(context).edit().clear().apply();
    }

    public static void clearLoginInfo(Context context) {
        clearUserInfo(context);
    }

    public static void setLastUserName(Context context, String name) {
        common(context).edit().putString("last_user_name", name).apply();
    }

    public static String getLastUserName(Context context) {
        return common(context).getString("last_user_name", "");
    }

    public static void setLastNickName(Context context, String name) {
        common(context).edit().putString("last_nick_name", name).apply();
    }

    public static void saveNetworkInfo(String accessToken, String appId, String channel, String deviceId, String isDebug,
                                       String isLabMode, String isLogEnabled, String versionName, String baseUrl,
                                       String extra1, String extra2, String extra3, String extra4) {
        // Each value is stored as a string under its own network_ key, including flag-like values
        // such as isDebug. All of them are written in a single apply.
        common().edit()
                .putString("network_access_token", accessToken)
                .putString("network_app_id", appId)
                .putString("network_channel", channel)
                .putString("network_device_id", deviceId)
                .putString("network_is_debug", isDebug)
                .putString("network_is_lab_mode", isLabMode)
                .putString("network_is_log_enabled", isLogEnabled)
                .putString("network_version_name", versionName)
                .putString("network_base_url", baseUrl)
                .apply();
    }

    // ---------------------------------------------------------------- generic values

    public static String getCommonDataString(String key, String def) {
        return str(key, def);
    }

    public static void setCommonDataString(String key, String value) {
        putStr(key, value);
    }

    public static boolean getCommonDataBoolean(String key, boolean def) {
        return bool(key, def);
    }

    public static void setCommonDataBoolean(String key, boolean value) {
        putBool(key, value);
    }

    public static String getString(String key, String def) {
        return str(key, def);
    }

    public static void putString(String key, String value) {
        putStr(key, value);
    }

    public static void saveString(String key, String value) {
        putStr(key, value);
    }

    /**
     * The generic accessors share one key space with the named settings. So
     * getBoolean("auto_update", false) reads the same value as getAutoUpdate, but on a missing key
     * it returns false where getAutoUpdate returns true.
     */
    public static boolean getBoolean(String key, boolean def) {
        return bool(key, def);
    }

    public static boolean getBooleanValue(String key, boolean def) {
        return bool(key, def);
    }

    public static boolean readBoolean(String key, boolean def) {
        return bool(key, def);
    }

    public static boolean readPreference(String key, boolean def) {
        return bool(key, def);
    }

    public static boolean getPreference(String key, boolean def) {
        return bool(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        putBool(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBool(key, value);
    }

    /**
     * SharedPreferences throws ClassCastException when a key stored as one type is read as
     * another, so each key must keep one type across all these accessors.
     */
    public static int getInt(String key, int def) {
        return common().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        common().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return common().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        common().edit().putLong(key, value).apply();
    }

    // ---------------------------------------------------------------- guides and one-time flags

    public static boolean isShowGuide(Context context, String key) {
        // Guide keys default to true, so a guide shows until cancelGuide writes false for that
        // key. readFlag and markFlag below are the same pair under other names.
        return common(context).getBoolean(key, true);
    }

    public static void cancelGuide(Context context, String key) {
        common(context).edit().putBoolean(key, false).apply();
    }

    public static boolean readFlag(Context context, String key) {
        return isShowGuide(context, key);
    }

    public static void markFlag(Context context, String key) {
        cancelGuide(context, key);
    }

    public static boolean getIsFirst() {
        // is_first_open defaults to true until setIsFirst writes false. is_first_launch below is a
        // separate key, and its setter can write either value.
        return bool("is_first_open", true);
    }

    public static void setIsFirst() {
        putBool("is_first_open", false);
    }

    public static boolean isFirstLaunch() {
        return bool("is_first_launch", true);
    }

    public static void setFirstLaunch(boolean first) {
        putBool("is_first_launch", first);
    }

    public static boolean shouldShowDeclaration(String key) {
        // The key gets a declaration_ prefix, so key "x" is stored as declaration_x and starts as
        // true.
        return bool("declaration_" + key, true);
    }

    public static void markDeclarationShown(String key) {
        putBool("declaration_" + key, false);
    }

    public static void recordPermission(String permission) {
        // Writes true under permission_asked_ followed by the permission name.
        putBool("permission_asked_" + permission, true);
    }

    public static void saveKey(String key) {
        // saveKey and saveBenPopupPreference write true under the caller's key with no prefix.
        // Afterwards getBoolean on that key returns true whatever default it passes.
        putBool(key, true);
    }

    public static void saveBenPopupPreference(String key) {
        putBool(key, true);
    }

    public static boolean needShowChangeSizeGuide() {
        return bool("change_size_guide", true);
    }

    public static void setChangeSizeGuideShown() {
        putBool("change_size_guide", false);
    }

    public static int getPrivacyVersion() {
        // Returns 0 when no privacy version has been stored.
        return common().getInt("privacy_version", 0);
    }

    public static void setPrivacyVersion(int version) {
        common().edit().putInt("privacy_version", version).apply();
    }

    public static void setPrivacyAccepted(boolean accepted) {
        putBool("privacy_accepted", accepted);
    }

    public static String getNotificationTipClosed(Context context, String def) {
        // The value is a string, not a boolean, and the caller supplies the default.
        return common(context).getString("notification_tip_closed", def);
    }

    public static void setNotificationTipClosed(Context context, String value) {
        common(context).edit().putString("notification_tip_closed", value).apply();
    }

    // ---------------------------------------------------------------- settings

    public static int getTextSize(Context context) {
        // The text size is an index that defaults to 2. getFontSizeIndex and getFontSizeType read
        // this same key.
        return common(context).getInt("text_size", 2);
    }

    public static void setTextSize(Context context, int size) {
        common(context).edit().putInt("text_size", size).apply();
    }

    public static int getFontSizeIndex(Context context) {
        return getTextSize(context);
    }

    public static int getFontSizeType(Context context) {
        return getTextSize(context);
    }

    public static boolean getAutoUpdate() {
        // auto_update defaults to true. isAutoUpdateEnabled, setAutoUpdateEnabled and
        // getUpdatePreference all reach this same key.
        return bool("auto_update", true);
    }

    public static void setAutoUpdate(boolean value) {
        putBool("auto_update", value);
    }

    public static boolean isAutoUpdateEnabled() {
        return getAutoUpdate();
    }

    public static void setAutoUpdateEnabled(boolean value) {
        setAutoUpdate(value);
    }

    public static boolean getUpdatePreference() {
        return getAutoUpdate();
    }

    public static boolean getAIPush() {
        // push_enabled defaults to true. It is a different key from directional_push_enabled
        // below, which also defaults to true.
        return bool("push_enabled", true);
    }

    public static void setAIPush(boolean value) {
        putBool("push_enabled", value);
    }

    public static boolean isPushEnabled() {
        return getAIPush();
    }

    public static void setPushEnabled(boolean value) {
        setAIPush(value);
    }

    public static boolean isDirectionalPushEnabled() {
        return bool("directional_push_enabled", true);
    }

    public static void setDirectionalPushEnabled(boolean value) {
        putBool("directional_push_enabled", value);
    }

    public static boolean getXhnBigScreenModeEnable() {
        // Big-screen mode defaults to false. setLargeScreenEnabled writes the same key.
        return bool("big_screen_mode", false);
    }

    public static void setXhnBigScreenModeEnable(boolean value) {
        putBool("big_screen_mode", value);
    }

    public static void setLargeScreenEnabled(boolean value) {
        setXhnBigScreenModeEnable(value);
    }

    public static boolean getIsFloatingWindowEnabled() {
        // The floating-window flag defaults to true. isFloatVideoEnabled and setFloatVideoEnabled
        // reach the same key.
        return bool("float_video_enabled", true);
    }

    public static void setIsFloatingWindowEnabled(boolean value) {
        putBool("float_video_enabled", value);
    }

    public static boolean isFloatVideoEnabled() {
        return getIsFloatingWindowEnabled();
    }

    public static void setFloatVideoEnabled(boolean value) {
        setIsFloatingWindowEnabled(value);
    }

    public static boolean isLabEnabled() {
        // lab_enabled and function_lab_enabled are separate keys, and both default to false.
        return bool("lab_enabled", false);
    }

    public static void setLabEnabled(boolean value) {
        putBool("lab_enabled", value);
    }

    public static boolean isLabMode() {
        return isLabEnabled();
    }

    public static boolean isFunctionLabEnabled() {
        return bool("function_lab_enabled", false);
    }

    public static void setFunctionLabEnabled(boolean value) {
        putBool("function_lab_enabled", value);
    }

    /** The video auto-play setting, as the lists' shouldAutoPlay reads it: "0" always, "1" (default) on Wi-Fi only, anything else never. */
    public static String getVideoAutoPlaySetting() {
        return str("video_auto_play", "1");
    }

    public static String getSettingValue() {
        return getVideoAutoPlaySetting();
    }

    public static boolean getAutoPlayVideo() {
        // Returns true for "0" or "1", the two stored values that allow auto-play, and false for
        // any other stored text.
        return "0".equals(getVideoAutoPlaySetting()) || "1".equals(getVideoAutoPlaySetting());
    }

    public static long getWelcomeDuration() {
        return common().getLong("welcome_duration", 3000L);
    }

    public static void markWelcomeAdShown() {
        // Stores the current wall-clock time in milliseconds since the epoch.
        common().edit().putLong("welcome_ad_shown_time", System.currentTimeMillis()).apply();
    }

    // ---------------------------------------------------------------- versions

    public static String[] getNewVersion(Context context) {
        SharedPreferences sp = common(context);
        // Both entries come back as strings, "" when unset. setNewVersion stores the code as
        // decimal text, so 42 reads back as "42".
        return new String[]{sp.getString("new_version_name", ""), sp.getString("new_version_code", "")};
    }

    public static void setNewVersion(Context context, String versionName, int versionCode) {
        common(context).edit().putString("new_version_name", versionName)
                .putString("new_version_code", String.valueOf(versionCode)).apply();
    }

    public static boolean ifTheLatestVersion(Context context) {
        // Defaults to true, so a fresh install counts as latest until setIfTheLatestVersion writes
        // false.
        return common(context).getBoolean("is_latest_version", true);
    }

    public static void setIfTheLatestVersion(Context context, boolean latest) {
        common(context).edit().putBoolean("is_latest_version", latest).apply();
    }

    // ---------------------------------------------------------------- device and push

    public static String getDeviceId(Context context) {
        return common(context).getString("device_id", "");
    }

    public static void saveDeviceId(Context context, String deviceId) {
        common(context).edit().putString("device_id", deviceId).apply();
    }

    public static String getPushDeviceToken() {
        return str("push_device_token", "");
    }

    public static void setPushDeviceToken(String token) {
        putStr("push_device_token", token);
    }

    public static String getDeviceToken() {
        // This is an alias of getPushDeviceToken and reads push_device_token, not the device_id
        // key above.
        return getPushDeviceToken();
    }

    public static String getUuidToken(Context context) {
        return common(context).getString("uuid_token", "");
    }

    public static void setUuidToken(Context context, String token) {
        common(context).edit().putString("uuid_token", token).apply();
    }

    // ---------------------------------------------------------------- location

    /**
     * Address fields: [0] city, [1] city name, [2] province, [3] district, [4] district, [5] country.
     */
    public static String[] getLocationAddress(Context context) {
        String[] address = new String[ADDRESS_FIELDS];
        // The array is filled with six empty strings first, so callers can index any slot without
        // a null check.
        Arrays.fill(address, "");
        String saved = common(context).getString(KEY_LOCATION, "");
        if (!TextUtils.isEmpty(saved)) {
            // The -1 limit keeps trailing empty fields, so "a|b|||" splits into five parts and
            // slots keep their positions. Fewer parts leave the remaining slots empty, and parts
            // beyond six are ignored.
            String[] parts = saved.split("\\|", -1);
            System.arraycopy(parts, 0, address, 0, Math.min(parts.length, ADDRESS_FIELDS));
        }
        return address;
    }

    public static String[] getLocationInfo() {
        return getLocationAddress(appContext());
    }

    public static String[] getAddressInfo() {
        return getLocationAddress(appContext());
    }

    /** [0] latitude, [1] longitude. */
    public static String[] getLocation(Context context) {
        String saved = common(context).getString(KEY_COORDINATES, "");
        // Splitting "" gives one empty part, so an unsaved value yields ["", ""]. "30.5" with no
        // separator yields ["30.5", ""].
        String[] parts = saved.split("\\|", -1);
        return new String[]{parts.length > 0 ? parts[0] : "", parts.length > 1 ? parts[1] : ""};
    }

    public static String[] getLocationCoordinates() {
        return getLocation(appContext());
    }

    public static String[] getCoordinates() {
        return getLocation(appContext());
    }

    public static String getRealCtiy(Context context) {
        // Slot 0 holds city, the first field that saveLocation joins.
        return getLocationAddress(context)[0];
    }

    public static void saveLocation(String country, String latitude, String longitude, String province, String city,
                                    String cityName, String district, Object source, String adCode, String town,
                                    String street, String streetNumber, String poi) {
        // The address fields are joined in the order city, cityName, province, district, district,
        // country, which matches the slot order getLocationAddress documents. Latitude and
        // longitude go into their own pipe-joined key. adCode, town, street, streetNumber and poi
        // are stored unjoined, each under its own key.
        common().edit()
                .putString(KEY_LOCATION, TextUtils.join("|", new String[]{stripSeparator(city), stripSeparator(cityName), stripSeparator(province),
                        stripSeparator(district), stripSeparator(district), stripSeparator(country)}))
                .putString(KEY_COORDINATES, stripSeparator(latitude) + "|" + stripSeparator(longitude))
                .putString("location_adcode", adCode)
                .putString("location_town", town)
                .putString("location_street", street)
                .putString("location_street_number", streetNumber)
                .putString("location_poi", poi)
                .apply();
    }

    private static String stripSeparator(String s) {
        // Removes every "|" so a value cannot add separators and shift the fields when they are
        // split. null becomes "", and "A|B" is stored as "AB".
        return s == null ? "" : s.replace("|", "");
    }

    public static String getCurSelectCity(Context context) {
        return common(context).getString("cur_select_city", "");
    }

    public static void setCurSelectCity(Context context, String city) {
        common(context).edit().putString("cur_select_city", city).apply();
    }

    public static String getLocalCurSelectCity(Context context) {
        return common(context).getString("local_cur_select_city", "");
    }

    public static void setLocalCurSelectCity(Context context, String city) {
        common(context).edit().putString("local_cur_select_city", city).apply();
    }

    public static String getIgnoreCity(Context context) {
        return common(context).getString("ignore_city", "");
    }

    public static void setIgnoreCity(Context context, String city) {
        common(context).edit().putString("ignore_city", city).apply();
    }

    // ---------------------------------------------------------------- likes ("zan")

    public static boolean isNewsZan(String newsId) {
        // Each news like is one boolean key, news_zan_ followed by the id, defaulting to false.
        // The is/get aliases below read this key, and the save aliases write true through
        // addZanNews.
        return bool("news_zan_" + newsId, false);
    }

    public static void setNewsZan(Context context, String newsId) {
        // Writes the same news_zan_ key as addZanNews, but through an explicit Context.
        common(context).edit().putBoolean("news_zan_" + newsId, true).apply();
    }

    public static boolean isZanNews(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean isNewsLiked(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean isNewsZanned(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean isZan(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean isZanned(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean isVideoZan(String newsId) {
        return isNewsZan(newsId);
    }

    public static boolean getZanStatus(String newsId) {
        return isNewsZan(newsId);
    }

    public static void addZanNews(String newsId) {
        putBool("news_zan_" + newsId, true);
    }

    public static void saveNewsZan(String newsId) {
        addZanNews(newsId);
    }

    public static void saveNewsZanned(String newsId) {
        addZanNews(newsId);
    }

    public static void saveZanStatus(String newsId) {
        addZanNews(newsId);
    }

    public static boolean isCommentZan(Context context, String commentId) {
        // Comment and witness likes use their own prefixes, so the same id can be liked separately
        // as news, as a comment and as a witness.
        return common(context).getBoolean("comment_zan_" + commentId, false);
    }

    public static void setCommentZan(Context context, String commentId) {
        common(context).edit().putBoolean("comment_zan_" + commentId, true).apply();
    }

    public static boolean isCommentLiked(Context context, String commentId) {
        return isCommentZan(context, commentId);
    }

    public static void setCommentLiked(Context context, String commentId) {
        setCommentZan(context, commentId);
    }

    public static void saveCommentZan(Context context, String commentId) {
        setCommentZan(context, commentId);
    }

    public static boolean isWitnessZan(Context context, String witnessId) {
        return common(context).getBoolean("witness_zan_" + witnessId, false);
    }

    public static void setWitnessZan(Context context, String witnessId) {
        common(context).edit().putBoolean("witness_zan_" + witnessId, true).apply();
    }

    // ---------------------------------------------------------------- reading history

    public static boolean getNewsReadHistory(String newsId) {
        // Read state is kept per id under news_read_ followed by the id, and defaults to false.
        return bool("news_read_" + newsId, false);
    }

    public static void saveReadNewsId(String newsId) {
        putBool("news_read_" + newsId, true);
    }

    public static String getReadNewsLocation(Context context, String newsId) {
        // The scroll position is stored as a string and reads as "0" for an item never saved.
        return common(context).getString("news_read_location_" + newsId, "0");
    }

    public static void setReadNewsDetail(Context context, String newsId, String scrollY) {
        common(context).edit().putString("news_read_location_" + newsId, scrollY).apply();
    }

    public static String getReadHistory() {
        return str("read_history", "");
    }

    public static void saveReadHistory(String json) {
        putStr("read_history", json);
    }

    public static List<String> getSearchHistory(String searchType) {
        // History is kept per search type. saveSearchHistory must store a JSON string array,
        // because stringList parses it back and gives an empty list for anything else.
        return stringList("search_history_" + searchType);
    }

    public static void saveSearchHistory(String searchType, String json) {
        putStr("search_history_" + searchType, json);
    }

    public static void clearSearchHistory(String searchType) {
        // Removing the key makes the next getSearchHistory for this type return an empty list.
        common().edit().remove("search_history_" + searchType).apply();
    }

    public static void saveChannel(String channelId, String channelName, String channelType) {
        List<Channel> channels = getOftenChannels();
        // The loop walks backwards so that removing an entry does not skip the next one. Every
        // entry with a matching id is dropped, not only the first.
        for (int i = channels.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(channels.get(i).channelId, channelId)) {
                channels.remove(i);
            }
        }
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.channelName = channelName;
        channel.channelType = channelType;
        // The new channel goes first, which keeps the list ordered most recent first.
        channels.add(0, channel);
        // Caps the list at ten by dropping from the end. Saving a new id into a full list of ten
        // evicts the oldest entry, while re-saving an existing id moves it to the front and keeps
        // the size.
        while (channels.size() > 10) {
            channels.remove(channels.size() - 1);
        }
        putStr("often_channels", GSON.toJson(channels));
    }

    public static List<Channel> getOftenChannels() {
        String json = str("often_channels", "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // Unlike stringList, this does not catch parse errors, so malformed JSON throws to the
        // caller. The JSON literal null still gives an empty list.
        List<Channel> list = GSON.fromJson(json, new TypeToken<List<Channel>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    // ---------------------------------------------------------------- columns (subscribed channels)

    public static String[] getColumnType(Context context) {
        String saved = common(context).getString("column_types", "");
        // "".split(",") would give one empty entry, so the empty check returns an empty array
        // instead. Java's split also drops trailing empty strings, so "a,b," gives [a, b].
        return TextUtils.isEmpty(saved) ? new String[0] : saved.split(",");
    }

    public static String[] getColumnTypes(Context context) {
        return getColumnType(context);
    }

    public static void setColumnNames(Context context, String columns) {
        // Writes the column_types key that getColumnType splits on commas.
        common(context).edit().putString("column_types", columns).apply();
    }

    public static String getSavedColumns(Context context) {
        return common(context).getString("saved_columns", "");
    }

    public static String getColumnBackup(Context context) {
        return common(context).getString("column_backup", "");
    }

    public static void setColumnBackup(Context context, String backup) {
        common(context).edit().putString("column_backup", backup).apply();
    }

    public static void clearColumns() {
        // Removes column_types and saved_columns in one apply, and keeps column_backup and
        // column_version.
        common().edit().remove("column_types").remove("saved_columns").apply();
    }

    public static int getVersion(Context context) {
        return common(context).getInt("column_version", 0);
    }

    public static void setVersion(Context context, int version) {
        common(context).edit().putInt("column_version", version).apply();
    }

    public static void setNewIndex(Context context, int index) {
        // setNewIndex and getStartOrder share the start_order key, which defaults to 0.
        common(context).edit().putInt("start_order", index).apply();
    }

    public static int getStartOrder() {
        return common().getInt("start_order", 0);
    }

    public static void commitOrders() {
        // Stores the current time in milliseconds, not the orders themselves.
        common().edit().putLong("orders_commit_time", System.currentTimeMillis()).apply();
    }

    public static boolean isSubscribed(String classId) {
        // The key records unsubscription, so every class id counts as subscribed until unsubscribe
        // writes true for it.
        return !bool("unsubscribed_" + classId, false);
    }

    public static void unsubscribe(String classId) {
        putBool("unsubscribed_" + classId, true);
    }

    public static String getJumpNewsChannel() {
        return str("jump_news_channel", "");
    }

    public static void setJumpNewsChannel(String classId) {
        putStr("jump_news_channel", classId);
    }

    public static void setJumpChannelId(String channelId) {
        setJumpNewsChannel(channelId);
    }

    public static boolean getJumpServices() {
        return bool("jump_services", false);
    }

    public static void setJumpServices(boolean value) {
        putBool("jump_services", value);
    }

    public static String getServiceTag() {
        return str("service_tag", "");
    }

    public static void setServiceTag(String tag) {
        putStr("service_tag", tag);
    }

    public static boolean focusPreferenceManagerInstance() {
        return bool("focus_preference", false);
    }

    // ---------------------------------------------------------------- server-sent data cached locally

    public static String getNewsTopbg(Context context) {
        // These methods cache server payloads as raw strings, "" when absent, and parsing is left
        // to callers.
        return common(context).getString("news_top_bg", "");
    }

    public static void setNewsTopbg(Context context, String json) {
        common(context).edit().putString("news_top_bg", json).apply();
    }

    public static String getHuodong(Context context) {
        return common(context).getString("huodong", "");
    }

    public static void setHuodong(Context context, String json) {
        common(context).edit().putString("huodong", json).apply();
    }

    public static String getHuodongJson() {
        return getHuodong(appContext());
    }

    public static String getHuodongDate(Context context) {
        return common(context).getString("huodong_date", "");
    }

    public static String getHuodongDate() {
        return getHuodongDate(appContext());
    }

    public static void setHuodongDate(Context context, String date) {
        common(context).edit().putString("huodong_date", date).apply();
    }

    public static String getHuodongLastPic() {
        return str("huodong_last_pic", "");
    }

    public static void setHuodongDateAndPic(String date, String pic) {
        // Writes the date and the picture in one apply so they change together. It shares
        // huodong_date with setHuodongDate.
        common().edit().putString("huodong_date", date).putString("huodong_last_pic", pic).apply();
    }

    public static String getHuodongShowTime() {
        return str("huodong_show_time", "");
    }

    public static String getHuodongShowId() {
        return str("huodong_show_id", "");
    }

    public static void setHuodongShowInfo(String time, String id) {
        // The show time and id are written in one apply, so a reader sees both old or both new
        // values.
        common().edit().putString("huodong_show_time", time).putString("huodong_show_id", id).apply();
    }

    public static boolean isShowHuodongAfterGuide() {
        // Defaults to false until setShowHuodong writes true.
        return bool("show_huodong_after_guide", false);
    }

    public static void setShowHuodong(boolean value) {
        putBool("show_huodong_after_guide", value);
    }

    public static String getMainTab(Context context) {
        return common(context).getString("main_tab", "");
    }

    public static void setMainTab(Context context, String json) {
        common(context).edit().putString("main_tab", json).apply();
    }

    public static String getRefreshText(Context context) {
        return common(context).getString("refresh_text", "");
    }

    public static void setRefreshText(Context context, String json) {
        common(context).edit().putString("refresh_text", json).apply();
    }

    public static void setVVip(Context context, String json) {
        common(context).edit().putString("vvip", json).apply();
    }

    public static void setPublishData(String json) {
        putStr("publish_data", json);
    }

    /** The welcome config's publish entries (JSON list of Publish), as setPublishData stored them; "" when none. */
    public static String getPublishData() {
        return str("publish_data", "");
    }

    public static void setRecordMaxDuration(int seconds) {
        common().edit().putInt("record_max_duration", seconds).apply();
    }

    public static void setRecordFileMaxSize(int size) {
        common().edit().putInt("record_file_max_size", size).apply();
    }

    public static void setShortVideoWatermark(String base64) {
        putStr("short_video_watermark", base64);
    }

    public static List<String> getAllowScheme() {
        // Parsed through stringList, so an unset or malformed allow_scheme gives an empty list.
        // setAllowScheme stores the raw JSON text.
        return stringList("allow_scheme");
    }

    public static void setAllowScheme(String json) {
        putStr("allow_scheme", json);
    }

    public static List<String> getSchemeList() {
        return getAllowScheme();
    }

    public static List<String> getAllowSchemeToast() {
        return stringList("allow_scheme_toast");
    }

    public static void setAllowSchemeToast(String json) {
        putStr("allow_scheme_toast", json);
    }

    public static List<String> getSchemeToastList() {
        return getAllowSchemeToast();
    }

    public static long getLastSysMessageTime() {
        // Returns 0 when no system message time has been stored.
        return common().getLong("last_sys_message_time", 0L);
    }

    public static void setLastSysMessageTime(long time) {
        common().edit().putLong("last_sys_message_time", time).apply();
    }

    /** The video history report's [0] latitude, [1] longitude. */
    public static String[] getReportParams() {
        // Reads the same coordinates key as getLocation, so it returns two empty strings when
        // nothing is saved.
        return getLocation(appContext());
    }

    // ---------------------------------------------------------------- news detail css / js

    public static void setNewsDetailCss(String css) {
        putStr("news_detail_css", css);
    }

    public static void setNewsDetailJs(String js) {
        putStr("news_detail_js", js);
    }

    public static String getNewsDetailCss(String cssType) {
        // Looks for a per-type override first and falls back to the shared news_detail_css value.
        // setNewsDetailCss writes only the shared key, so for a type "x" with no news_detail_css_x
        // stored, the shared CSS is returned.
        String css = str("news_detail_css_" + cssType, "");
        return TextUtils.isEmpty(css) ? str("news_detail_css", "") : css;
    }

    public static String getNewsDetailJs(String cssType) {
        // Same lookup as the CSS: news_detail_js followed by the type first, then the shared
        // news_detail_js that setNewsDetailJs writes.
        String js = str("news_detail_js_" + cssType, "");
        return TextUtils.isEmpty(js) ? str("news_detail_js", "") : js;
    }

    public static String getNewsDetailPlusJs(String cssType) {
        return getNewsDetailJs(cssType);
    }

    public static String getCssStyle(String cssType) {
        return getNewsDetailCss(cssType);
    }

    public static String getCssScript(String cssType) {
        return getNewsDetailJs(cssType);
    }

    public static String getVideoScript() {
        // Returns "" when no video script has been stored.
        return str("video_script", "");
    }

    public static String getVideoShareJs() {
        return str("video_share_js", "");
    }
}
