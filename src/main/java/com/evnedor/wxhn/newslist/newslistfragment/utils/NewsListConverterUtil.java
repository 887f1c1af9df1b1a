/*
 * Converts lists of News_list records, and a few single values, into the BaseViewModel items that
 * the news list renders. The public list entry points walk their input and pass each record to
 * createViewModel. createViewModel picks one builder from the record's IsAtlas and IsBigPic
 * values, then attaches the record's router and its JSON form to the result. Builders for grouped
 * records read the child list in data and turn each child into an item with its own router and
 * JSON string. Several builders share createBottomModel for the footer and the same tag-then-title
 * span pattern. No state is kept between calls.
 */
package com.evnedor.wxhn.newslist.newslistfragment.utils;

import android.text.Spannable;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.api.BannerModel;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.NewsMenu;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data;
import cn.com.elrotor.mobile.common.views.BottomRoundedBackgroundSpan;

import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel;
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 数据类型转换util
 */
public final class NewsListConverterUtil {

    /**
     * Builds items for a topic list, treating each Zhuanti_data element as a News_list. The
     * instanceof test also rejects null, so a null list gives an empty result. No channel reaches
     * createViewModel, so its builders use the "-1" channel, and every built item is tagged with
     * channelId as zhuanti_id instead.
     */
    public static ArrayList<BaseViewModel> toTopicViewModels(List<Zhuanti_data> datas, String channelId) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (datas instanceof java.util.List) {
            BaseViewModel viewModel = null;
            for (News_list data :
                    datas) {
                viewModel = createViewModel(data);
                if (null != viewModel) {
                    viewModel.zhuanti_id = channelId;
                    viewModels.add(viewModel);
                }
            }
        }

        return viewModels;
    }


    /**
     * Same walk as toTopicViewModels for Shoucang records, with "-1" as the channel, marking every
     * non-null item isShouCang. Records for which createViewModel returns null are dropped, for
     * example a banner with no bannerData or a Gcdt record without children.
     */
    public static ArrayList<BaseViewModel> toFavoriteViewModels(List<Shoucang> datas) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (datas instanceof java.util.List) {
            BaseViewModel viewModel = null;
            for (News_list data :
                    datas) {
                viewModel = createViewModel(data);
                if (null != viewModel) {
                    viewModel.isShouCang = true;
                    viewModels.add(viewModel);
                }
            }
        }

        return viewModels;
    }

    /**
     * Copies the record's display and counter fields into a video item and attaches a footer built
     * for channelId.
     */
    private static VideoViewModel createVideoModel(News_list data, String channelId) {
        VideoViewModel videoViewModel = new VideoViewModel();

        videoViewModel.id = data.id + "";
        videoViewModel.title = data.title;
        videoViewModel.pic = data.pic;
        videoViewModel.url = data.Url;
        videoViewModel.news_id = data.newsID;
        videoViewModel.channel_id = data.ClassID;
        videoViewModel.channel_name = data.ClassCn;
        videoViewModel.publish_time = data.PublishTime;
        videoViewModel.IsAtlas = data.IsAtlas;
        videoViewModel.isreply = data.isreply;
        videoViewModel.support = data.support;
        videoViewModel.ClassIcon = data.ClassIcon;
        videoViewModel.replynumber = data.replynumber;

        // Writes newsID into the record's own videoPackage, which the item then shares by
        // reference. videoPackage must be non-null here, or this throws a NullPointerException.
        data.videoPackage.id = data.newsID + "";
        videoViewModel.videoPackage = data.videoPackage;
        videoViewModel.bottomViewModel = createBottomModel(data, channelId);

        return videoViewModel;
    }

    private static TitleLabelViewModel createTitleLabelModel(News_list data) {
        TitleLabelViewModel titleLabelViewModel = new TitleLabelViewModel();

        titleLabelViewModel.labelTitle = data.title;
        titleLabelViewModel.labelValue = data.pic;

        return titleLabelViewModel;
    }

    /**
     * Builds the shared footer from class name, tag, read count, comment count, publish time and
     * ad tag.
     */
    private static CommonBottomViewModel createBottomModel(News_list data, String channelId) {
        CommonBottomViewModel commonBottomViewModel = new CommonBottomViewModel();

        commonBottomViewModel.className = data.ClassCn;
        commonBottomViewModel.tag = data.biaoqian;
        commonBottomViewModel.readNumber = data.show;
        // The comment count is set only when reply is positive, replynumber is non-empty and
        // IsAtlas is not 6. Otherwise commentNumber keeps its default; for example, reply 0 with
        // replynumber "12" leaves it unset.
        if (data.reply > 0 && !TextUtils.isEmpty(data.replynumber) && data.IsAtlas != 6) {
            commonBottomViewModel.commentNumber = data.replynumber;
        }
        commonBottomViewModel.publishTime = data.PublishTime;
        commonBottomViewModel.adTag = data.adTag;
        // The close control is enabled only when WelcomeInstance reports isRobot for this channel
        // and the record's isad is 0.
        commonBottomViewModel.isShowClose = WelcomeInstance.getInstance(BaseApplication.INSTANCE).isRobot(channelId) && data.isad == 0;
        return commonBottomViewModel;
    }

    /**
     * Builds a Gcdt block from the record's children and returns null when data is null or empty,
     * in which case callers add nothing. The optional jumpdata child supplies a separate picture
     * router.
     */
    public static GcdtViewModel createGcdtModel(News_list data) {
        GcdtViewModel gcdtViewModel = new GcdtViewModel();
        News_list jumpData = data.jumpdata;
        if (jumpData != null) {
            gcdtViewModel.pictureRouter = toRouter(jumpData);
        }

        // A fresh router whose newsId collects the child ids. createViewModel leaves this router
        // in place for this type.
        gcdtViewModel.router = new BaseRouter();
        List<News_list> datas = data.data;
        if (null != datas && null != datas && datas.size() > 0) {
            if (!TextUtils.isEmpty(data.pic)) {
                gcdtViewModel.imageUrl = data.pic;
            }
            ArrayList itemViewModels = new ArrayList<GcdtItemViewModel>();
            for (News_list news_list :
                    data.data) {
                GcdtItemViewModel itemViewModel = new GcdtItemViewModel();
                itemViewModel.title = news_list.title;
                itemViewModel.router = toRouter(news_list);
                itemViewModel.newsListString = GsonUtils.toJson(news_list);
                itemViewModels.add(itemViewModel);
                // Appends ';' and the child's newsID to the running value. Children with ids 7 and
                // 9 therefore turn newsId into its starting value followed by ";7;9".
                gcdtViewModel.router.newsId = gcdtViewModel.router.newsId + ';' + news_list.newsID;
            }
            // Clearing first keeps any items the model starts with out of the result.
            gcdtViewModel.items.clear();
            gcdtViewModel.items.addAll(itemViewModels);
            return gcdtViewModel;
        }
        return null;

    }

    private static HuatiViewModel createHuatiModel(News_list data) {
        HuatiViewModel huatiViewModel = new HuatiViewModel();

        huatiViewModel.title = data.title;
        huatiViewModel.pic = data.pic;

        return huatiViewModel;
    }

    /**
     * Expands one record into several row items, one per child, which toViewModels adds directly
     * to the feed. Returns null for null or empty data, and the caller then skips the record.
     */
    public static ArrayList<LocalLeaderItemViewModel> createLocalLeaderModels(News_list data) {
        List<News_list> datas = data.data;
        if (null != datas && null != datas && datas.size() > 0) {
            ArrayList<LocalLeaderItemViewModel> itemViewModels = new ArrayList<>();
            for (News_list news_list :
                    data.data) {
                LocalLeaderItemViewModel itemViewModel = new LocalLeaderItemViewModel();
                // The tag is appended first and the span covers 0 to its length. A tag "Hot"
                // therefore gets a span over 0..3, and the title appended next stays outside it
                // because the span is exclusive at both ends. This relies on title starting empty.
                if (!TextUtils.isEmpty(news_list.titleTag)) {
                    itemViewModel.title.append(news_list.titleTag);
                    itemViewModel.title.setSpan(new BottomRoundedBackgroundSpan(news_list.titleTagColor, news_list.titleTagBackgroundColor),
                            0, news_list.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewModel.title.append(news_list.title);
                itemViewModel.pic = news_list.pic;
                itemViewModel.className = news_list.ClassCn;
                itemViewModel.commentNumber = news_list.replynumber;
                itemViewModel.tag = news_list.biaoqian;
                itemViewModel.readNumber = news_list.show;
                itemViewModel.router = toRouter(news_list);
                itemViewModel.isHighlight = true;
                itemViewModel.newsListString = GsonUtils.toJson(news_list);
                // True for the child whose indexOf position equals the final index; with three
                // children only the third gets isLast.
                itemViewModel.isLast = data.data.indexOf(news_list) == (data.data.size() - 1);
                itemViewModels.add(itemViewModel);
            }
            return itemViewModels;
        }
        return null;
    }

    /**
     * Builders here get their navigation targets through this method, which only delegates to the
     * record's getRouter.
     */
    public static BaseRouter toRouter(News_list data) {
        return data.getRouter();
    }

    /**
     * Builds a witness card: content holds the spanned tag plus title, and the footer is flagged
     * isWitnessViewBottom.
     */
    private static WitnessViewModel createWitnessModel(News_list data, String channelId) {
        WitnessViewModel witnessViewModel = new WitnessViewModel();

        if (!TextUtils.isEmpty(data.titleTag)) {
            witnessViewModel.content.append(data.titleTag);
            witnessViewModel.content.setSpan(new BottomRoundedBackgroundSpan(data.titleTagColor, data.titleTagBackgroundColor),
                    0, data.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        witnessViewModel.content.append(data.title);

        witnessViewModel.title = data.pic;
        witnessViewModel.bottomViewModel = createBottomModel(data, channelId);
        witnessViewModel.bottomViewModel.isWitnessViewBottom = true;
        witnessViewModel.witness = data.witness;

        return witnessViewModel;
    }

    /**
     * Main feed conversion. Each record becomes one item, except local leader records, which
     * expand into several rows, and records that produce null, which are skipped. Only the first
     * channelId argument is used; with none, the builders fall back to "-1".
     */
    public static ArrayList<BaseViewModel> toViewModels(List<News_list> datas, String... channelId) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (datas instanceof java.util.List) {
            BaseViewModel viewModel = null;
            for (News_list data :
                    datas) {
                if (data.IsAtlas == News_list.TYPE_LOCAL_LEADER_FOR_AI_MODEL) {
                    ArrayList<LocalLeaderItemViewModel> localLeaderItemViewModels = createLocalLeaderModels(data);
                    if (null != localLeaderItemViewModels) {
                        viewModels.addAll(localLeaderItemViewModels);
                    }
                } else {
                    viewModel = createViewModel(data, channelId);
                    // Before a list card is added, the item just before it loses its bottom line,
                    // so no line is drawn directly above the card. A card in first position
                    // changes nothing.
                    if (viewModel instanceof ListcardViewModel && viewModels.size() > 0) {
                        viewModels.get(viewModels.size() - 1).isShowBottomLine = false;
                    }
                    if (null != viewModel) {
                        viewModels.add(viewModel);
                    }
                }
            }
        }

        return viewModels;
    }

    /**
     * Builds a list card from the record's children and, unlike the Gcdt and editor builders,
     * never returns null. With no children, cardItems stays empty. Each child gets the parent's
     * IsAtlas as channelType.
     */
    private static BaseViewModel createListcardModel(News_list data) {
        ListcardViewModel listcardViewModel = new ListcardViewModel();
        listcardViewModel.pic = data.pic;
        listcardViewModel.listType = data.IsAtlas;
        List<News_list> datas = data.data;
        if (null != datas && datas.size() > 0) {
            for (News_list news_list :
                    data.data) {
                ListcardItemViewModel itemViewModel = new ListcardItemViewModel();
                if (!TextUtils.isEmpty(news_list.titleTag)) {
                    itemViewModel.title.append(news_list.titleTag);
                    itemViewModel.title.setSpan(new BottomRoundedBackgroundSpan(news_list.titleTagColor, news_list.titleTagBackgroundColor),
                            0, news_list.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewModel.channelType = listcardViewModel.listType;
                itemViewModel.title.append(news_list.title);
                itemViewModel.router = toRouter(news_list);
                itemViewModel.newsListString = GsonUtils.toJson(news_list);
                // 类型32时第一个条目单独标记
                if (32 == listcardViewModel.listType && data.data.indexOf(news_list) == 0) {
                    itemViewModel.isFirst = true;
                }
                listcardViewModel.cardItems.add(itemViewModel);
            }
        }

        return listcardViewModel;
    }

    /**
     * Builds an editor block with one banner item per child, each with its own spanned title,
     * router and JSON. Returns null for null or empty data. As in createGcdtModel, router.newsId
     * gathers the child ids joined by ';'. createViewModel later replaces this router with the
     * record's own.
     */
    public static EditorViewModel createEditorModel(News_list newList) {
        EditorViewModel editorViewModel = new EditorViewModel();
        editorViewModel.router = new BaseRouter();
        List<News_list> datas = newList.data;
        if (null != datas && datas.size() > 0) {
            ArrayList itemViewModels = new ArrayList<EditorBannerItemViewModel>();
            for (News_list news_list :
                    newList.data) {
                EditorBannerItemViewModel itemViewModel = new EditorBannerItemViewModel();

                if (!TextUtils.isEmpty(news_list.titleTag)) {
                    itemViewModel.title.append(news_list.titleTag);
                    itemViewModel.title.setSpan(new BottomRoundedBackgroundSpan(news_list.titleTagColor, news_list.titleTagBackgroundColor),
                            0, news_list.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemViewModel.title.append(news_list.title);
                itemViewModel.pic = news_list.pic;
                itemViewModel.newsId = news_list.newsID;
                itemViewModel.className = news_list.ClassCn;
                itemViewModel.tag = news_list.biaoqian;
                itemViewModel.location = news_list.location;
                itemViewModel.replyNumber = news_list.replynumber;
                itemViewModel.router = toRouter(news_list);
                itemViewModel.newsListString = GsonUtils.toJson(news_list);
                itemViewModels.add(itemViewModel);
                editorViewModel.router.newsId = editorViewModel.router.newsId + ';' + news_list.newsID;
            }
            editorViewModel.items.addAll(itemViewModels);
            return editorViewModel;
        }
        return null;
    }

    /**
     * Ignoring editor, local leader and Gcdt items, returns true when exactly one item remains and
     * the list ends with a TitleLabelViewModel. Because title labels are counted here, that one
     * item is the trailing label itself. Example: [Editor, TitleLabel] counts 1 and gives true,
     * [News, TitleLabel] counts 2 and gives false, and null or empty gives false.
     */
    public static boolean isSingleItemWithTrailingTitle(List<BaseViewModel> newsListItems) {
        int contentCount = 0;
        if (null != newsListItems && newsListItems.size() > 0) {
            for (BaseViewModel model :
                    newsListItems) {
                if (model instanceof EditorViewModel || model instanceof LocalLeaderItemViewModel || model instanceof GcdtViewModel) {
                } else {
                    contentCount = contentCount + 1;
                }
            }
            if (contentCount == 1 && newsListItems.get(newsListItems.size() - 1) instanceof TitleLabelViewModel) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same walk as the favorite conversion, flagging every built item isHistory. Null input yields
     * an empty list.
     */
    public static ArrayList<BaseViewModel> toHistoryViewModels(List<News_list> datas) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        if (datas instanceof java.util.List) {
            BaseViewModel viewModel = null;
            for (News_list data :
                    datas) {
                viewModel = createViewModel(data);
                if (null != viewModel) {
                    viewModel.isHistory = true;
                    viewModels.add(viewModel);
                }
            }
        }
        return viewModels;
    }

    /**
     * Builds a JingXuan row: the title goes into the model's title builder, and
     * News_list.parseChannelRecommend turns data.channel into its channel list.
     */
    private static JingXuanViewModel createJingXuanModel(News_list data) {
        JingXuanViewModel jingXuanViewModel = new JingXuanViewModel();

        jingXuanViewModel.getTitle().append(data.title);
        jingXuanViewModel.setChannels(News_list.parseChannelRecommend(data.channel));

        return jingXuanViewModel;
    }

    /**
     * Builds a three-image gallery item with a spanned title, read count and footer.
     */
    private static TujiViewModel createTujiModel(News_list data, String channelId) {
        Random random = new Random();
        TujiViewModel tujiViewModel = new TujiViewModel();

        tujiViewModel.newsId = data.newsID;
        tujiViewModel.className = data.ClassCn;
        tujiViewModel.imageUrl1 = data.ImageUrl1;
        tujiViewModel.imageUrl2 = data.ImageUrl2;
        tujiViewModel.imageUrl3 = data.ImageUrl3;

        tujiViewModel.readNumber = data.show;
        if (!TextUtils.isEmpty(data.titleTag)) {
            tujiViewModel.title.append(data.titleTag);
            tujiViewModel.title.setSpan(new BottomRoundedBackgroundSpan(data.titleTagColor, data.titleTagBackgroundColor),
                    0, data.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tujiViewModel.title.append(data.title);
        // A new Random is created on each call, and nextInt(2) yields 0 or 1. isRandom is
        // therefore true for about half the items, and the same record can get a different value
        // on each conversion.
        tujiViewModel.isRandom = random.nextInt(2) == 0;
        // Same comment-count rule as createBottomModel, stored on the gallery item itself as well
        // as in its footer.
        if (data.reply > 0 && !TextUtils.isEmpty(data.replynumber) && data.IsAtlas != 6) {
            tujiViewModel.commentNumber = data.replynumber;
        }

        tujiViewModel.bottomViewModel = createBottomModel(data, channelId);
        return tujiViewModel;
    }

    /**
     * Counts items other than editor, local leader, Gcdt and title label items; null or empty
     * gives 0. Example: [Editor, News, TitleLabel, Video] counts 2.
     */
    public static int countContentItems(List<BaseViewModel> viewModels) {
        int contentCount = 0;
        if (null != viewModels && viewModels.size() > 0) {
            for (BaseViewModel model :
                    viewModels) {
                if (model instanceof EditorViewModel ||
                        model instanceof LocalLeaderItemViewModel ||
                        model instanceof GcdtViewModel ||
                        model instanceof TitleLabelViewModel) {
                } else {
                    contentCount = contentCount + 1;
                }
            }
        }
        return contentCount;
    }

    /**
     * Chooses one builder from IsAtlas and IsBigPic, then fills in router and JSON. channelId is
     * optional; only its first value is used, and it defaults to "-1".
     */
    private static BaseViewModel createViewModel(News_list data, String... channelId) {
        BaseViewModel baseViewModel = null;

        // Branch order decides the type. IsAtlas 1, 4 and TYPE_JINGXUAN win over IsBigPic, and
        // IsAtlas 14 with IsBigPic 1 gets the video style. Any other record with IsBigPic 1
        // becomes a big picture before the checks for 20, 21, 98 and the later types run, so
        // IsAtlas 20 with IsBigPic 1 yields a big picture, not a Huati item. Anything unmatched
        // becomes a normal news item.
        if (data.IsAtlas == 1) {
            // 图集样式
            baseViewModel = createTujiModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");
        } else if (data.IsAtlas == 4) {
            // 视频
            baseViewModel = createVideoModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");
        } else if (data.IsAtlas == News_list.TYPE_JINGXUAN) {
            // 精选
            baseViewModel = createJingXuanModel(data);

        } else if (data.IsAtlas == 14 && data.IsBigPic == 1) {
            // 类型14且为大图时使用视频样式
            baseViewModel = createVideoModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");
        } else if (data.IsBigPic == 1) {
            //   大图
            baseViewModel = createBigPictureModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");
        } else if (data.IsAtlas == 20) {
            // 话题样式
            baseViewModel = createHuatiModel(data);
        } else if (data.IsAtlas == 21) {
            // 见证样式
            baseViewModel = createWitnessModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");

        } else if (data.IsAtlas == 98) {
            // 标题标签
            baseViewModel = createTitleLabelModel(data);
        } else if (data.IsAtlas == News_list.TYPE_GCDT) {
            // Gcdt样式
            baseViewModel = createGcdtModel(data);
        } else if (data.IsAtlas == News_list.TYPE_MAIN_EDITOR_RECOMMEND) {
            // 编辑样式
            baseViewModel = createEditorModel(data);
        } else if (data.IsAtlas == News_list.TYPE_BANNER) {
            // 轮播图样式
            if (null != data.bannerData && data.bannerData.size() > 0) {
                // Only the first banner model is kept. It uses the same "-1" fallback as the
                // other branches.
                baseViewModel = BannerModel.toBannerViewModels(data.bannerData, null != channelId && channelId.length > 0 ? channelId[0] : "-1", data.ratio == 1).get(0);
            }
        } else if (data.IsAtlas == News_list.TYPE_24_HOURS || data.IsAtlas == News_list.TYPE_CITY_RECOMMEND) {
            // 28、32: listcard
            baseViewModel = createListcardModel(data);
        } else if (data.IsAtlas == News_list.TYPE_NEW_AD) {
            // 广告样式
            baseViewModel = createAdModel(data);
        } else {
            // 普通新闻样式
            baseViewModel = createNewsNormalModel(data, null != channelId && channelId.length > 0 ? channelId[0] : "-1");
        }

        // Ad and Gcdt models keep the routers their builders took from a child or built from child
        // ids. Every other model, including editor and normal news, gets the record's own router
        // and JSON string here.
        if (baseViewModel != null && (data.IsAtlas != News_list.TYPE_NEW_AD) && (data.IsAtlas != News_list.TYPE_GCDT)) {
            baseViewModel.router = toRouter(data);
            baseViewModel.newsListString = GsonUtils.toJson(data);
        }

        return baseViewModel;
    }

    /**
     * Wraps a single top picture into a one-item list.
     */
    public static ArrayList<BaseViewModel> toTopPicViewModels(String pic) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        viewModels.add(createTopPicModel(pic));
        return viewModels;
    }

    /**
     * Builds the default item: spanned title, type taken from IsAtlas, image fields, push time and
     * footer. createViewModel sets the router assigned here again afterwards.
     */
    private static NewsNormalViewModel createNewsNormalModel(News_list data, String channelId) {
        NewsNormalViewModel newsNormalViewModel = new NewsNormalViewModel();
        newsNormalViewModel.newsId = data.newsID;
        newsNormalViewModel.classId = data.ClassID;

        if (!TextUtils.isEmpty(data.titleTag)) {
            newsNormalViewModel.title.append(data.titleTag);
            newsNormalViewModel.title.setSpan(new BottomRoundedBackgroundSpan(data.titleTagColor, data.titleTagBackgroundColor),
                    0, data.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        newsNormalViewModel.title.append(data.title);

        newsNormalViewModel.type = data.IsAtlas;
        newsNormalViewModel.pic = data.pic;
        newsNormalViewModel.isPic = data.IsPic;

        newsNormalViewModel.pushTime = data.pushtime;

        newsNormalViewModel.router = toRouter(data);
        newsNormalViewModel.bottomViewModel = createBottomModel(data, channelId);
        return newsNormalViewModel;
    }

    private static FunctionMenuViewModel createFunctionMenuModel(ArrayList<NewsMenu> menus) {
        FunctionMenuViewModel functionMenuViewModel = new FunctionMenuViewModel();
        functionMenuViewModel.setData(menus);
        return functionMenuViewModel;
    }

    /**
     * Builds a city row from a Dingyue_list entry, turning classid into a string and using its
     * image value as the subtitle.
     */
    private static CityViewModel createCityModel(Dingyue_list dingyue_list) {
        CityViewModel cityViewModel = new CityViewModel();
        cityViewModel.setTitle(dingyue_list.getTitle());
        cityViewModel.setClassId(dingyue_list.getClassid() + "");
        cityViewModel.setSubtitle(dingyue_list.getImage());
        return cityViewModel;
    }

    /**
     * Builds an ad item from the first child only, with the parent's biaoqian as tag. With no
     * children it returns a bare AdViewModel rather than null, so the caller still adds it.
     */
    private static BaseViewModel createAdModel(News_list data) {
        AdViewModel adViewModel = new AdViewModel();
        List<News_list> datas = data.data;
        if (datas != null && datas.size() > 0) {
            adViewModel.pic = data.data.get(0).pic;
            adViewModel.router = toRouter(data.data.get(0));
            adViewModel.newsListString = GsonUtils.toJson(data.data.get(0));
            adViewModel.tag = data.biaoqian;

        }
        return adViewModel;
    }

    /**
     * One-element list holding a function menu model that takes the menu list as its data.
     */
    public static ArrayList<BaseViewModel> toFunctionMenuViewModels(ArrayList<NewsMenu> menuList) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        viewModels.add(createFunctionMenuModel(menuList));
        return viewModels;
    }

    /**
     * One-element list holding the city row for a single entry.
     */
    public static ArrayList<BaseViewModel> toCityViewModels(Dingyue_list dingyue_list) {
        ArrayList<BaseViewModel> viewModels = new ArrayList<>();
        viewModels.add(createCityModel(dingyue_list));
        return viewModels;
    }

    /**
     * Builds a big picture item with a spanned title, the BigPic image and a footer.
     */
    private static BigPictureViewModel createBigPictureModel(News_list data, String channelId) {
        BigPictureViewModel bigPictureViewModel = new BigPictureViewModel();

        bigPictureViewModel.newsId = data.newsID;

        if (!TextUtils.isEmpty(data.titleTag)) {
            bigPictureViewModel.title.append(data.titleTag);
            bigPictureViewModel.title.setSpan(new BottomRoundedBackgroundSpan(data.titleTagColor, data.titleTagBackgroundColor),
                    0, data.titleTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bigPictureViewModel.title.append(data.title);

        bigPictureViewModel.bigPic = data.BigPic;
        bigPictureViewModel.isBigPic = data.IsAtlas == 14;
        bigPictureViewModel.bottomViewModel = createBottomModel(data, channelId);

        return bigPictureViewModel;
    }

    private static TopPicViewModel createTopPicModel(String pic) {
        TopPicViewModel topPicViewModel = new TopPicViewModel();
        topPicViewModel.setPic(pic);
        return topPicViewModel;
    }
}
