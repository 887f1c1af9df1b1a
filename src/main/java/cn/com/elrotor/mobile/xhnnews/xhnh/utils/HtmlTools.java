/*
 * Static helpers that download web pages and use regular expressions to pull pieces out of HTML.
 * fetchHtml reads the whole response through readStream and decodes it once with the platform
 * default charset so that extractCharset can find a meta charset. It then decodes the same bytes
 * again with the header charset or, failing that, the page charset. The other helpers work on any
 * HTML string, and isValidUrl checks only the shape of the URL's scheme prefix.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.utils;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.util.Logcat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTools {
    /**
     * 获取Html文本中的charset(文本字符编码)
     */
    public static String extractCharset(String html) {
        // Group 1 is the lazy run after "charset=" and an optional opening quote, up to the next
        // quote, so charset="utf-8" gives utf-8.
        Pattern pattern = Pattern
                .compile("<meta[^>]*charset=['|\"]?(.*?)['|\"](.*?)>");
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return "";
    }

    /**
     * 读取网页内容，head头部没有charset时按文本中的charset解码
     */
    public static String fetchHtml(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        String headCharset = "";
        // 获取头部的charset
        String contentType = conn.getContentType();
        if (!TextUtils.isEmpty(contentType) && contentType.contains("charset=")){
            // Keeps everything after the first "charset=" up to the end of the header, so
            // "text/html; charset=UTF-8" gives "utf-8".
            headCharset = contentType.substring(contentType.indexOf("charset=")+"charset=".length(),contentType.length()).trim().toLowerCase();
            Logcat.I("headCharset = "+headCharset);
        }

        conn.setConnectTimeout(5 * 1000);
        InputStream intputstream = conn.getInputStream();
        byte[] data = readStream(intputstream);

        // This first decode uses the platform default charset and only serves to locate the meta
        // tag; the bytes are decoded again below once a charset is known.
        String htmlString = new String(data);

        // 获取文本中的charset
        String htmlCharset = extractCharset(htmlString);
        // Removes any quote characters left in the captured value before it is used as a charset
        // name.
        htmlCharset = htmlCharset.replaceAll("'","").replaceAll("\"","");

        if (!TextUtils.isEmpty(htmlCharset)){
            htmlCharset = htmlCharset.toLowerCase();
        }
        Logcat.I("htmlCharset = "+htmlCharset);

        // The header charset wins: the body is decoded again with it, or with the page's charset
        // when the header gives none and the page declares one.
        if (TextUtils.isEmpty(headCharset) && !TextUtils.isEmpty(htmlCharset)){
            // If neither charset is found, the default-decoded string is returned unchanged; a
            // charset name the runtime does not know makes this constructor throw.
            htmlString = new String(data,htmlCharset);
        } else if (!TextUtils.isEmpty(headCharset)){
            htmlString = new String(data,headCharset);
        }

        conn.disconnect();

        return htmlString;
    }

    /**
     * 从Html文本中获取图片Urls
     */
    public static List<String> extractImageUrls(String html) {
        List<String> picList = new ArrayList<>();
        // Matching ignores case and takes the shortest quoted src value, so <IMG class="a"
        // src='b.png'> gives b.png; matches with an empty src are skipped.
        Pattern p = Pattern.compile("<img.*?src=['|\"](.*?)['|\"](.*?)>",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String src = m.group(1);
            Logcat.I(src);
            if(!TextUtils.isEmpty(src)){
                picList.add(src);
            }
        }
        return picList;
    }

    /**
     * 获取Html的title
     */
    public static String extractTitle(String html) {
        // Every title element is collected and the results are concatenated, then the tags are
        // stripped, so "<title>A</title>" gives "A". Without DOTALL, a title that spans lines is
        // not matched, and a page with no title gives "".
        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile("<title>.*?</title>",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        html = "";
        for (int i = 0; i < list.size(); i++) {
            html += list.get(i);
        }

        return stripTags(html);
    }

    /**
     * 验证Url
     */
    public static boolean isValidUrl(String url) {
        String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+"; // 设置正则表达式
        boolean isValid = url.matches(regex);
        Logcat.I(url + "\n" + (isValid ? "网址合法" : "网址不合法"));
        return isValid;
    }

    /**
     * 使用正则表达式过滤HTML标记
     */
    public static String stripTags(String html) {
        // Each shortest run from "<" to ">" is removed, so "<b>hi</b>" gives "hi".
        return html.replaceAll("<.*?>", "");
    }

    /**
     * 将输入流的数据读成字节数组，读完后关闭输入流
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1; the stream is closed only
        // if reading ends without an exception.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
        inputStream.close();
        return outputStream.toByteArray();
    }
}
