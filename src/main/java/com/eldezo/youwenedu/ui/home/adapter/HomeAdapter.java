/*
 * Builds the home screen as a vertical list of sections, where each outer item is a list whose
 * first element's class picks the section. mulitAapterGetItemViewType turns that element into a
 * TYPE_ constant, getLayoutId turns the constant into a layout, and convert sends the item to one
 * bind method. Most bind methods give a nested RecyclerView its layout manager and a per-section
 * adapter, then attach click handlers that start other activities or switch MainActivity's tab.
 * The banner section is the exception: bindBannerView and the page listener set in initBanner
 * share the lastPosition field to move the highlighted indicator dot. The "more" buttons cast the
 * adapter's context to MainActivity, so the adapter must be shown inside one.
 */
package com.eldezo.youwenedu.ui.home.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.eldezo.youwenedu.MainActivity;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.teacher.TeacherDetailActivity;
import com.eldezo.youwenedu.teacher.TeacherListActivity;
import com.eldezo.youwenedu.ui.home.HomeFragment;
import com.eldezo.youwenedu.ui.home.activity.ExamCalendarActivity;
import com.eldezo.youwenedu.ui.home.activity.ExamGuideActivity;
import com.eldezo.youwenedu.ui.home.activity.NewsActivity;
import com.eldezo.youwenedu.ui.home.activity.NewsDescActivity;
import com.eldezo.youwenedu.ui.home.entity.HomeAnswerBean;
import com.eldezo.youwenedu.ui.home.entity.HomeListData;
import com.eldezo.youwenedu.ui.home.entity.HomeTitleBean;
import com.eldezo.youwenedu.ui.home.entity.NewsListData;
import com.eldezo.youwenedu.ui.lession.AddShopCarModel;
import com.eldezo.youwenedu.ui.lession.LessionFragment;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.tiku.activity.QuestionBankActivity;
import com.eldezo.youwenedu.view.loopPager.LoopViewPagerAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;
import com.eldezo.youwenedu.view.recyclerview.BaseRecycleHolder;
import com.eldezo.youwenedu.view.recyclerview.MultiItemTypeAdapter;
import com.eldezo.youwenedu.view.recyclerview.RecycleItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Section ids returned by mulitAapterGetItemViewType and matched in convert and getLayoutId; 0
     * is used for any item that matches none of them.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_GRIDE = 2;
    public static final int TYPE_TUIJIA = 3;
    public static final int TYPE_COURES = 4;
    public static final int TYPE_TEACHER = 5;
    public static final int TYPE_TIKU = 6;//题库
    public static final int TYPE_HOT_ANSWER = 7;//最热答疑
    public static final int TYPE_NEWS = 8;//资讯
    public static final int TYPE_LIVE = 9;//直播
    private LoopViewPagerAdapter mPagerAdapter;
    /**
     * Banner page selected last, so onPageSelected can reset that page's dot; bindBannerView sets
     * it back to 0 because the first dot starts out selected.
     */
    private int lastPosition;
    /**
     * Set from mContext only when a "more" button is tapped, then used to switch the main tab.
     */
    private MainActivity activity;
    private ProgressDialog loginProgressDialog;
    /**
     * Read at click time for its nodeId, which is passed to NewsActivity.
     */
    private HomeFragment homeFragment;
    private AddShopCarModel addShopCarModel;

    /**
     * The outer list holds one entry per section, each entry being a list of beans for that
     * section.
     */
    public HomeAdapter(HomeFragment homeFragment, List<Object> mData, AddShopCarModel addShopCarModel) {
        super(mData);
        this.homeFragment = homeFragment;
        this.addShopCarModel = addShopCarModel;
    }

    @Override
    protected int mulitAapterGetItemViewType(int position, Object object) {
        // Only a non-empty list with a non-null first element is classified, and only that first
        // element is checked, so every list must hold one bean type. For example, a list of
        // BannersBean gives TYPE_BANNER, which getLayoutId maps to item_home_banner.
        if (object instanceof List) {
            List dataList = (List) object;
            if (dataList.size() > 0) {
                Object obj = dataList.get(0);
                if (null != obj) {
                    if (obj instanceof HomeListData.DataBean.BannersBean) {//轮播图
                        return TYPE_BANNER;
                    } else if (obj instanceof HomeListData.DataBean.TeachersBeanX) {//师资力量
                        return TYPE_TEACHER;
                    } else if (obj instanceof HomeListData.DataBean.RecommendsBean) {//推荐
                        return TYPE_TUIJIA;
                    } else if (obj instanceof HomeListData.DataBean.NewsBean) {//资讯
                        return TYPE_NEWS;
                    } else if (obj instanceof HomeListData.DataBean.ExamsBean) {//题库
                        return TYPE_TIKU;
                    } else if (obj instanceof HomeTitleBean.DataBean) {
                        return TYPE_GRIDE;
                    } else if (obj instanceof HomeListData.DataBean.CoursesBean) {
                        return TYPE_COURES;
                    }
                }
            }
        }
        // Anything else, such as an empty list or a plain object, gets 0, which convert ignores
        // and getLayoutId maps to layout 0.
        return 0;
    }

    @Override
    public void convert(BaseRecycleHolder holder, Object object, int position) {
        // The unchecked casts below hold only because the type was worked out from the class of
        // this same item's first element.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_BANNER) {
            bindBannerView(holder, (List<HomeListData.DataBean.BannersBean>) object, position);
        } else if (viewType == TYPE_TEACHER) {
            bingTeacherView(holder, (List<HomeListData.DataBean.TeachersBeanX>) object, position);
        } else if (viewType == TYPE_TUIJIA) {
            bingTuijian(holder, (List<HomeListData.DataBean.RecommendsBean>) object, position);
        } else if (viewType == TYPE_NEWS) {
            bingNewsView(holder, (List<HomeListData.DataBean.NewsBean>) object, position);
        } else if (viewType == TYPE_TIKU) {
            bingTikuView(holder, (List<HomeListData.DataBean.ExamsBean>) object, position);
        } else if (viewType == TYPE_GRIDE) {
            bindGrideView(holder, (List<HomeTitleBean.DataBean>) object, position);
        } else if (viewType == TYPE_COURES) {
            bindCourseView(holder, (List<HomeListData.DataBean.CoursesBean>) object, position);
        }
    }

    /**
     * Shows courses in a two-column vertical grid; a new HomeCourseAdapter is made on every bind.
     */
    private void bindCourseView(BaseRecycleHolder holder, List<HomeListData.DataBean.CoursesBean> coursesBeans, int position) {
        RecyclerView courseRecycler = holder.getView(R.id.course_recy);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        courseRecycler.setLayoutManager(gridLayoutManager);
        HomeCourseAdapter homeCourseAdapter = new HomeCourseAdapter(coursesBeans);
        courseRecycler.setAdapter(homeCourseAdapter);

        TextView tikuMoreTv = holder.getView(R.id.tiku_more_tv);
        tikuMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException unless the adapter's context is a
                // MainActivity; tab 1 is the same tab the recommend section opens.
                activity = (MainActivity) mContext;
                activity.setTab(1);
            }
        });
        homeCourseAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeListData.DataBean.CoursesBean>() {
            @Override
            public void onCustomItemClick(HomeListData.DataBean.CoursesBean coursesBean, int position) {
                // Only the course's prodId comes from the data; the other play arguments are fixed
                // values.
                PlayActivity.start(mContext, coursesBean.getProdId(), 0, "", "", -1);
            }
        });
    }

    private void bingAnswerView(BaseRecycleHolder holder, List<HomeAnswerBean> answerBeans, int position) {
        RecyclerView answerRecycler = holder.getView(R.id.answer_recyer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        answerRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Copies each home NewsBean into a NewsListData item so that HomeNewsAdapter can show it; the
     * list and the adapter are rebuilt on every bind.
     */
    private void bingNewsView(BaseRecycleHolder holder, List<HomeListData.DataBean.NewsBean> newsBeans, int position) {
        RecyclerView newsRecycler = holder.getView(R.id.news_recyer);
        TextView moreText = holder.getView(R.id.taining_more_tv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        newsRecycler.setLayoutManager(linearLayoutManager);
        List<NewsListData.DataBean.DataListBean> newsListBeans = new ArrayList<>();
        for (HomeListData.DataBean.NewsBean newsBean : newsBeans) {
            NewsListData.DataBean.DataListBean dataListBean = new NewsListData.DataBean.DataListBean();
            dataListBean.setId(newsBean.getId());
            // The category path is copied only when it is non-empty; otherwise categoryName1 keeps
            // whatever value the new bean starts with.
            if (!TextUtils.isEmpty(newsBean.getCategoryPath())) {
                dataListBean.setCategoryName1(newsBean.getCategoryPath());
            }
            dataListBean.setModifyTime(newsBean.getModifyTime());
            dataListBean.setNewsTitle(newsBean.getNewsTitle());
            dataListBean.setCoverImg(newsBean.getCoverImg());
            dataListBean.setBrowseCount(newsBean.getBrowseCount());
            newsListBeans.add(dataListBean);
        }
        HomeNewsAdapter homeNewsAdapter = new HomeNewsAdapter(newsListBeans);
        newsRecycler.setAdapter(homeNewsAdapter);

        homeNewsAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<NewsListData.DataBean.DataListBean>() {
            @Override
            public void onCustomItemClick(NewsListData.DataBean.DataListBean newsItem, int position) {
                // The detail screen gets only the news id, so it must load the rest of the article
                // itself.
                NewsDescActivity.start(mContext, newsItem.getId());
            }
        });

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nodeId is read from the fragment when the button is tapped, not when the row is
                // bound.
                NewsActivity.start(mContext, homeFragment.nodeId);
            }
        });
    }

    /**
     * Lists exam entries vertically; the refresh button is hidden on every bind, so its listener
     * below runs only if something makes it visible again.
     */
    private void bingTikuView(BaseRecycleHolder holder, List<HomeListData.DataBean.ExamsBean> examsBeans, int position) {
        TextView refreshText = holder.getView(R.id.refresh);
        refreshText.setVisibility(View.GONE);
        TextView tikuMoreTv = holder.getView(R.id.tiku_more_tv);
        RecyclerView tikuReyer = holder.getView(R.id.tiku_recyer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tikuReyer.setLayoutManager(linearLayoutManager);
        HomeTikuAdapter homeTikuAdapter = new HomeTikuAdapter(examsBeans);
        tikuReyer.setAdapter(homeTikuAdapter);
        homeTikuAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeListData.DataBean.ExamsBean>() {
            @Override
            public void onCustomItemClick(HomeListData.DataBean.ExamsBean examsBean, int position) {
                // Opens the question bank with the exam's product id, its own id and its
                // second-level category.
                QuestionBankActivity.start(mContext,examsBean.getProdId(),examsBean.getId(),examsBean.getCategoryLevel2());
            }
        });

        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the same items, since the adapter's list is the one captured at bind
                // time.
                homeTikuAdapter.notifyDataSetChanged();
            }
        });

        tikuMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same MainActivity cast as the course section, but this switches to tab 2.
                activity = (MainActivity) mContext;
                activity.setTab(2);
            }
        });
    }

    /**
     * Shows teachers in a horizontally scrolling row, each opening its own detail page and "more"
     * opening the full teacher list.
     */
    private void bingTeacherView(BaseRecycleHolder holder, List<HomeListData.DataBean.TeachersBeanX> teacherBeans, int position) {
        TextView moreTrachingMore = holder.getView(R.id.taining_more_tv);
        RecyclerView teacherRecy = holder.getView(R.id.teacher_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        teacherRecy.setLayoutManager(linearLayoutManager);
        HomeTeacherAdapter homeTeacherAdapter = new HomeTeacherAdapter(teacherBeans);
        teacherRecy.setAdapter(homeTeacherAdapter);
        homeTeacherAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeListData.DataBean.TeachersBeanX>() {
            @Override
            public void onCustomItemClick(HomeListData.DataBean.TeachersBeanX teacherBean, int position) {
                TeacherDetailActivity.start(mContext,teacherBean.getTeacherId());
            }
        });
        moreTrachingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherListActivity.start(mContext);
            }
        });
    }

    /**
     * Lists recommended packages vertically; item taps are handled by the touch listener set up at
     * the end, not by the adapter.
     */
    private void bingTuijian(BaseRecycleHolder holder, List<HomeListData.DataBean.RecommendsBean> data, int position) {
        RecyclerView tuijianRecy = holder.getView(R.id.tuijian_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tuijianRecy.setLayoutManager(linearLayoutManager);
        HomeTuiJianAdapter homeTuiJianAdapter = new HomeTuiJianAdapter(data);
        tuijianRecy.setAdapter(homeTuiJianAdapter);
        TextView tuiJianMore = holder.getView(R.id.tiku_more_tv);
        tuiJianMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 1 is the same tab the course section's "more" button opens.
                activity = (MainActivity) mContext;
                activity.setTab(1);
            }
        });
        // Clicks come from a touch listener on the list, not from the item adapter; position
        // indexes the captured data list directly. A rebound row drops the listener of its last
        // bind, kept in the list's tag, so one tap opens one package of the current data.
        RecycleItemClickListener itemClick = new RecycleItemClickListener(mContext) {
            @Override
            public void itemClickListener(View view, int position) {
                LessionPackageActivity.start(mContext,data.get(position).getProdId());
            }
        };
        // The cast assumes nothing but this method ever sets the list's tag.
        tuijianRecy.removeOnItemTouchListener((RecycleItemClickListener) tuijianRecy.getTag());
        tuijianRecy.setTag(itemClick);
        tuijianRecy.addOnItemTouchListener(itemClick);
    }

    /**
     * The last argument is the row position passed in by convert. It reaches initRecyclerview only
     * as a linear orientation, and the grid branch used here ignores it.
     */
    private void bindGrideView(BaseRecycleHolder holder, List<HomeTitleBean.DataBean> mData, int category) {
        RecyclerView recyclerView = holder.getView(R.id.homeGrideView);
        TextView redTakTv = holder.getView(R.id.redTalkTv);
        TextView remainTipsTv = holder.getView(R.id.remainTipsTv);
        // Reading index 0 is safe because the type was only chosen for a non-empty list; the tip
        // views are made visible only when the first item has an exam name.
        if (!TextUtils.isEmpty(mData.get(0).getExamName())
                && !TextUtils.isEmpty(mData.get(0).getLeftDays() + "")) {
            redTakTv.setVisibility(View.VISIBLE);
            remainTipsTv.setVisibility(View.VISIBLE);
            int leftDays = mData.get(0).getLeftDays();
            // Any count of zero or less shows the ended text in both views.
            if (leftDays > 0) {
                redTakTv.setText(String.format(mContext.getString(R.string.exma_tips), leftDays));
                String remainTipsStr = String.format(mContext.getString(R.string.exam_remain_day), mData.get(0).getExamName(), leftDays);
                SpannableString spannableString = new SpannableString(remainTipsStr);
                // The highlight starts just after the first "有" in the formatted text and spans as
                // many characters as leftDays has digits. For example, leftDays 25 gives a
                // two-character span right after "有". If "有" is missing, indexOf returns -1, so
                // the span begins at 0.
                int start = remainTipsStr.indexOf("有") + 1;
                int end = start + String.valueOf(leftDays).length();
                //字符串段落高亮显示
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D83F3C")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //字号16dp
                remainTipsTv.setText(spannableString);
            } else {
                redTakTv.setText("考试已结束");
                remainTipsTv.setText("考试已结束");
            }
        }
        // Type 1 picks a four-column grid.
        initRecyclerview(recyclerView, 1, category);
        HomeGrideAdapter actGrideAdapter = new HomeGrideAdapter(mContext, mData);
        recyclerView.setAdapter(actGrideAdapter);
        actGrideAdapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<HomeTitleBean.DataBean>() {
            @Override
            public void onCustomItemClick(HomeTitleBean.DataBean data, int index) {
                // Taps are matched by position only, so the first four entries must stay in this
                // order; index 4 or higher does nothing.
                if (index == 0) {
                    ExamCalendarActivity.start(mContext);
                } else if (index == 1) {
                    ExamGuideActivity.start(mContext);
                } else if (index == 2) {
                    TeacherListActivity.start(mContext);
                } else if (index == 3) {
                    NewsActivity.start(mContext, homeFragment.nodeId);
                }
            }
        });
    }

    /**
     * Any type not listed, including the 0 given to unmatched items, gets layout 0.
     */
    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == TYPE_BANNER) {
            return R.layout.item_home_banner;
        } else if (viewType == TYPE_TEACHER) {
            return R.layout.item_home_teacher;
        } else if (viewType == TYPE_TUIJIA) {
            return R.layout.item_home_tuijian;
        } else if (viewType == TYPE_NEWS) {
            return R.layout.item_home_news;
        } else if (viewType == TYPE_TIKU) {
            return R.layout.item_home_tiku;
        } else if (viewType == TYPE_LIVE) {
            return R.layout.item_home_live;
        } else if (viewType == TYPE_COURES) {
            return R.layout.item_home_courses;
        } else if (viewType == TYPE_GRIDE) {
            return R.layout.item_home_gride;
        }
        return 0;
    }

    /**
     * Adds a new LessionFragment into the R.id.lession container of the hosting activity and
     * commits the change. mContext must be an AppCompatActivity, and each call adds another
     * fragment instance.
     */
    private void initFragment() {
        FragmentManager mFragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
        LessionFragment mLessionFragment = new LessionFragment();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.lession, mLessionFragment);

        mFragmentTransaction.commit();
    }

    /**
     * Collects one image URL per banner, in order, so page i and indicator dot i refer to the same
     * banner.
     */
    private void bindBannerView(BaseRecycleHolder holder, List<HomeListData.DataBean.BannersBean> bannersBeans, int position) {
        List<ImageView> indicators;
        List<String> imgArray;
        indicators = new ArrayList<>();
        imgArray = new ArrayList<>();
        lastPosition = 0;
        for (HomeListData.DataBean.BannersBean bannerBean : bannersBeans) {
            imgArray.add(bannerBean.getImgUrl());
        }
        LinearLayout layout = holder.getView(R.id.indicator);
        Banner banner = holder.getView(R.id.banner_find);
        // The listener set here keeps a reference to the indicators list, which is still empty at
        // this point. It sees the dots only because initIndicator fills that same list right
        // afterwards.
        initBanner(banner, imgArray, indicators);
        // a rebound holder still carries the dots of its previous bind
        layout.removeAllViews();
        initIndicator(imgArray, indicators, layout);
    }

    /**
     * Type 1 gives a four-column grid. Any other type gives a linear manager whose orientation is
     * category, using RecyclerView's values of 0 for horizontal and 1 for vertical.
     */
    private void initRecyclerview(RecyclerView recyclerView, int type, int category) {
        RecyclerView.LayoutManager manager = null;
        if (type == 1) {
            manager = new GridLayoutManager(mContext, 4);
        } else {
            manager = new LinearLayoutManager(mContext, category, false);
        }
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Pages autoplay every 3000 ms with the scale transformer; the offscreen limit equals the
     * image count, so every page stays loaded.
     */
    private void initBanner(Banner banner, final List<String> banners, final List<ImageView> indicatorImages) {
        banner.setAutoPlay(true)
                .setOffscreenPageLimit(banners.size())
                .setBannerStyle(0)
                .setPages(banners, new CustomViewHolder())
                .setBannerAnimation(Transformer.Scale)
                .setDelayTime(3000)
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("TAG", "onPageSelected: " + banners.size());
                // Adding the size and taking the modulo keeps the index between 0 and size - 1.
                // For example, with 3 images and position 4, (4 + 3) % 3 = 1. A zero size would
                // divide by zero, but banner rows always come from a non-empty list.
                indicatorImages.get((lastPosition + banners.size()) % banners.size()).setImageResource(R.drawable.ic_home_point);
                indicatorImages.get((position + banners.size()) % banners.size()).setImageResource(R.drawable.ic_home_point_selected);
                // Saved so the next page change can reset this dot.
                lastPosition = position;
            }
        });
    }

    /**
     * Adds one dot per image to both the layout and the indicators list, in page order. Only dot 0
     * starts selected, which matches lastPosition being reset to 0.
     */
    private void initIndicator(List<String> imgList, List<ImageView> indicators, LinearLayout indicatorLayout) {
        for (int i = 0; i < imgList.size(); i++) {
            ImageView item = new ImageView(mContext);
            item.setPadding(2, 0, 2, 0);
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 2;
            params.rightMargin = 2;
            if (i == 0) {
                item.setImageResource(R.drawable.ic_home_point_selected);
            } else {
                item.setImageResource(R.drawable.ic_home_point);
            }
            indicators.add(item);
            indicatorLayout.addView(item, params);
        }
    }

    /**
     * Builds each banner page; the data passed in is one of the image URL strings, which Glide
     * loads into the page's image.
     */
    private class CustomViewHolder implements BannerViewHolder {
        private CardView mCardView;
        private ImageView imageView;

        @Override
        public View createView(Context context, int position, Object data) {
            // Inflated with no parent, so the banner adds the view itself; the fields below are
            // overwritten on each call and hold only the last page's views.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mCardView = view.findViewById(R.id.card_find);
            imageView = view.findViewById(R.id.tv_find_banner);
            Glide.with(context).load(data).into(imageView);
            return view;
        }
    }
}
