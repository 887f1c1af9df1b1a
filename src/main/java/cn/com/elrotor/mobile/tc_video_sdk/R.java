package cn.com.elrotor.mobile.tc_video_sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int fill = 2131296839;
        public static final int none = 2131297501;

        private id() {
        }
    }

    public static final class string {
        public static final int N_A = 2131820545;
        public static final int TrackType_audio = 2131820553;
        public static final int TrackType_metadata = 2131820554;
        public static final int TrackType_subtitle = 2131820555;
        public static final int TrackType_timedtext = 2131820556;
        public static final int TrackType_unknown = 2131820557;
        public static final int TrackType_video = 2131820558;
        public static final int VideoView_ar_16_9_fit_parent = 2131820560;
        public static final int VideoView_ar_4_3_fit_parent = 2131820561;
        public static final int VideoView_ar_aspect_fill_parent = 2131820562;
        public static final int VideoView_ar_aspect_fit_parent = 2131820563;
        public static final int VideoView_ar_aspect_wrap_content = 2131820564;
        public static final int VideoView_ar_match_parent = 2131820565;
        public static final int VideoView_error_button = 2131820566;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131820567;
        public static final int VideoView_error_text_unknown = 2131820568;
        public static final int VideoView_player_AndroidMediaPlayer = 2131820569;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131820570;
        public static final int VideoView_player_IjkMediaPlayer = 2131820571;
        public static final int VideoView_player_none = 2131820572;
        public static final int VideoView_render_none = 2131820573;
        public static final int VideoView_render_surface_view = 2131820574;
        public static final int VideoView_render_texture_view = 2131820575;
        public static final int a_cache = 2131820579;
        public static final int app_name = 2131820629;
        public static final int bit_rate = 2131820650;
        public static final int close = 2131820684;
        public static final int exit = 2131820763;
        public static final int fps = 2131820791;
        public static final int ijkplayer_dummy = 2131820845;
        public static final int load_cost = 2131820872;
        public static final int media_information = 2131820924;
        public static final int mi__selected_audio_track = 2131820942;
        public static final int mi__selected_subtitle_track = 2131820943;
        public static final int mi__selected_video_track = 2131820944;
        public static final int mi_bit_rate = 2131820945;
        public static final int mi_channels = 2131820946;
        public static final int mi_codec = 2131820947;
        public static final int mi_frame_rate = 2131820948;
        public static final int mi_language = 2131820949;
        public static final int mi_length = 2131820950;
        public static final int mi_media = 2131820951;
        public static final int mi_pixel_format = 2131820952;
        public static final int mi_player = 2131820953;
        public static final int mi_profile_level = 2131820954;
        public static final int mi_resolution = 2131820955;
        public static final int mi_sample_rate = 2131820956;
        public static final int mi_stream_fmt1 = 2131820957;
        public static final int mi_type = 2131820958;
        public static final int recent = 2131821125;
        public static final int sample = 2131821136;
        public static final int seek_cost = 2131821157;
        public static final int seek_load_cost = 2131821158;
        public static final int settings = 2131821170;
        public static final int show_info = 2131821181;
        public static final int tcp_speed = 2131821211;
        public static final int toggle_player = 2131821312;
        public static final int toggle_ratio = 2131821313;
        public static final int toggle_render = 2131821314;
        public static final int tracks = 2131821317;
        public static final int v_cache = 2131821465;
        public static final int vdec = 2131821466;

        private string() {
        }
    }
}
