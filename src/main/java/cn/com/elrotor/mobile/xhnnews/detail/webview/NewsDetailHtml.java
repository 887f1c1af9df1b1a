/*
 * Holds HTML and CSS fragments used to build a news detail page. These are font-face rules that
 * load bundled font resources, plus video and audio markup with %s placeholders meant for
 * String.format.
 */
package cn.com.elrotor.mobile.xhnnews.detail.webview;

public class NewsDetailHtml {
    /**
     * Both rules declare the same family name. The second is marked bold, so bold text takes the
     * second font file and regular text takes the first.
     */
    public static String fontFaceCss = "" +
            "@font-face\n" +
            "{\n" +
            "    font-family: 'FZYS';\n" +
            "    src: url('file:///android_res/font/fzbiaoysk.ttf');\n" +
            "}" +
            "@font-face\n" +
            "{\n" +
            "    font-family: 'FZYS';\n" +
            "    src: url('file:///android_res/font/fzcysk.ttf');\n" +
            "    font-weight: bold;" +
            "}";
    /**
     * For String.format, the first %s is the poster URL and the second is the video source. The %%
     * becomes a literal percent sign, so the width comes out as 100%.
     */
    public static String videoHtmlTemplate = "<video class='news_video' width='100%%' height='auto' preload='metadata' controlslist='nodownload' poster='%s' src='%s' controls></video>";
    /**
     * The single %s receives the text shown in the audio content span. Any literal percent sign in
     * surrounding markup would have to be doubled when formatted.
     */
    public static String audioBoxHtml = "<span class=\"audio_box\">\n" +
            "\t\t  <span class=\"audio_image\">\n" +
            "\t\t\t  <img nopadding=\"1\" src=\"file:///android_asset/audio-cover.png\" >\n" +
            "\t\t\t  <span class=\"audio_play\">\n" +
            "\t\t\t\t  <svg xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\" viewBox=\"0 0 16 31\"><path d=\"M15.552 15.168q0.448 0.32 0.448 0.832 0 0.448-0.448 0.768l-13.696 8.512q-0.768 0.512-1.312 0.192t-0.544-1.28v-16.448q0-0.96 0.544-1.28t1.312 0.192z\"></path></svg>\n" +
            "\t\t\t  </span>\n" +
            "\t\t  </span>\n" +
            "\t\t  <span class=\"audio_content\">%s</p>\n" +
            "\t\t  </span>\n" +
            "\t  </span>";
}
