/*
 * Shows one question, chosen by the "id" extra, with its vote, favorite and answer controls above
 * a list of answers. onCreate reads the id and starts two independent async requests: getDetail
 * fills the header views and getAnswerList builds the adapter. Each user action sends its own
 * request, and the callback updates either the header or one adapter row; position -1 always means
 * the question itself. The shared state is id, isFavorite and adapter, and adapter stays null
 * until a non-empty answer list arrives. Deleting an answer comes back as a type-4
 * ChangeSuccessEvent, so the activity stays registered on the event bus from onCreate until
 * onDestroy.
 */
package com.eldezo.youwenedu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.event.ChangeSuccessEvent;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.adapter.QsDetailCommentListAdapter;
import com.eldezo.youwenedu.ui.home.entity.QsDetailCommentListBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionDetailInfoBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionReplyBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionReplyListBean;
import com.eldezo.youwenedu.ui.home.entity.QuestionUpAndDownBean;
import com.eldezo.youwenedu.ui.home.model.QuestionDeleteModel;
import com.eldezo.youwenedu.ui.mine.entity.ResentPswData;
import com.eldezo.youwenedu.utils.EventUtil;
import com.eldezo.youwenedu.utils.GlideImageLoader;
import com.eldezo.youwenedu.utils.JsonToMap;
import com.eldezo.youwenedu.utils.TitleUtil;
import com.eldezo.youwenedu.utils.ToastUtil;
import com.eldezo.youwenedu.widget.CommentDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 问答详情：问题内容、赞/踩、收藏、写回答，下方回答列表（赞/踩、回复、查看回复、删除自己的回答）
 */
public class QuestionAnswerDetailActivity extends AppCompatActivity implements View.OnClickListener {

  @BindView(R.id.im_answer)
  ImageView imAnswer;
  @BindView(R.id.answer_major_tv)
  TextView answerMajorTv;
  @BindView(R.id.edt_answer)
  TextView edtAnswer;
  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.answerMemberTv)
  TextView answerMemberTv;
  @BindView(R.id.createTimeTv)
  TextView createTimeTv;
  @BindView(R.id.viewNumberTv)
  TextView viewNumberTv;
  @BindView(R.id.contentTv)
  TextView contentTv;
  @BindView(R.id.upCountIv)
  ImageView upCountIv;
  @BindView(R.id.downCountIv)
  ImageView downCountIv;
  @BindView(R.id.favIv)
  ImageView favIv;
  @BindView(R.id.upCountTv)
  TextView upCountTv;
  @BindView(R.id.downCountTv)
  TextView downCountTv;
  @BindView(R.id.upCountRLayout)
  RelativeLayout upCountRLayout;
  @BindView(R.id.downCountRLayout)
  RelativeLayout downCountRLayout;
  @BindView(R.id.noOrderLayout)
  LinearLayout noOrderLayout;
  @BindView(R.id.answer_recycler)
  RecyclerView answerDetailRecycler;

  /**
   * 问题 id
   */
  private int id;
  /**
   * Local copy of the favorite state. getDetail sets it from the server, and each successful
   * collect call flips it without reading the server's answer.
   */
  private boolean isFavorite;
  /**
   * Null until the first non-empty answer list. Each later non-empty load replaces it, so row
   * positions always refer to the latest list. An empty reload keeps the old adapter but hides the
   * RecyclerView.
   */
  private QsDetailCommentListAdapter adapter;
  /**
   * Created in onCreate before the answer list is requested, so the row delete callback never
   * finds it null.
   */
  private QuestionDeleteModel questionDeleteModel;

  /**
   * The id goes in under the key "id", which onCreate reads back.
   */
  public static void start(Context context, int id) {
    Intent intent = new Intent(context, QuestionAnswerDetailActivity.class);
    intent.putExtra("id", id);
    // NEW_TASK lets callers start this screen from a non-activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_question_answerdetail);
    ButterKnife.bind(this);
    EventUtil.register(this);
    // If the extra is missing this is 0, and every request below is then sent with id=0.
    id = getIntent().getIntExtra("id", 0);
    initTitle();

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    answerDetailRecycler.setLayoutManager(manager);
    // Stops the RecyclerView from taking part in nested scrolling with its parents.
    answerDetailRecycler.setNestedScrollingEnabled(false);

    questionDeleteModel = new QuestionDeleteModel(this);
    // The two requests run concurrently and may finish in either order; neither one reads anything
    // the other sets.
    getDetail();
    getAnswerList();
  }

  /***
   *
   * <p>Description:初始化标题</p>
   */
  private void initTitle() {
    TitleUtil titleUtil = new TitleUtil(this.findViewById(R.id.topBar));
    titleUtil.initTitle(4, R.id.topBarTitle, R.id.topBarLeft,
            0, R.drawable.icon_left_arrow, 0, "问答详情", "", "");
    // The click goes on topBarLeftLayout, the whole left area, not the topBarLeft view passed to
    // initTitle.
    RelativeLayout left = this.findViewById(R.id.topBarLeftLayout);
    left.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each id handled here needs its own setOnClickListener(this) call; ids without one never
    // arrive.
    switch (v.getId()){

      case R.id.topBarLeftLayout:{
        finish();
        break;
      }
    }
  }

  /**
   * ButterKnife wires these four ids in bind(), so they never reach onClick(View); only
   * topBarLeftLayout goes through that path.
   */
  @OnClick({R.id.edt_answer, R.id.favIv, R.id.upCountRLayout, R.id.downCountRLayout})
  void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.edt_answer:
        showAnswerDialog();
        break;
      case R.id.favIv:
        collect();
        break;
      case R.id.upCountRLayout:
        // -1 is the question marker, so upAndDown sends the result to the header through
        // showUpAndDown and not to an adapter row.
        upAndDown(-1, "up", id);
        break;
      case R.id.downCountRLayout:
        upAndDown(-1, "down", id);
        break;
    }
  }

  /***
   *
   * <p>Description: 长评</p>
   */
  private void showAnswerDialog(){
    // The hint text appears in the dialog; the entered text is posted as an answer to the question.
    new CommentDialog("优质评论将会被优先展示", new CommentDialog.SendListener(){
      @Override
      public void sendComment(String inputText) {
        // parentId is the question id, and position -1 makes reply reload the whole answer list
        // instead of updating one row.
        reply(-1, id, inputText);
      }
    }).show(getSupportFragmentManager(),"coment");
  }

  /**
   * 问题详情
   */
  private void getDetail() {
    String url = IAdress.QuestionDetailInfo + "?id=" + id;
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionDetailInfo(url).enqueue(new CallbackImple<QuestionDetailInfoBean>() {
      @Override
      public void onSuccess(Call<QuestionDetailInfoBean> call, QuestionDetailInfoBean bean) {
        // Stops when isRequestSuccess rejects the code or when data is null, leaving the header as
        // laid out. The same guard shape is used in every callback below.
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())
                || bean.getData() == null) {
          return;
        }
        QuestionDetailInfoBean.DataBean data = bean.getData();
        titleTv.setText(data.getTitle());
        answerMemberTv.setText(data.getCreatorAccount());
        createTimeTv.setText(data.getCreateTime());
        // The view count is shown after the fixed prefix "浏览 ", for example "浏览 35".
        viewNumberTv.setText("浏览 " + data.getViewCount());
        answerMajorTv.setText(data.getTypeName());
        // Content is rendered as HTML. Empty or null content leaves contentTv untouched instead of
        // clearing it.
        if (!TextUtils.isEmpty(data.getContent())) {
          contentTv.setText(Html.fromHtml(data.getContent()));
        }
        if (!TextUtils.isEmpty(data.getHeadImg())) {
          GlideImageLoader.displayRound(QuestionAnswerDetailActivity.this, data.getHeadImg(), imAnswer);
        } else {
          // Falls back to the bundled user icon when the creator has no head image URL.
          GlideImageLoader.displayRound(QuestionAnswerDetailActivity.this, getResources().getDrawable(R.mipmap.icon_user), imAnswer);
        }
        showUpAndDown(data.getLikeType(), data.getUpCount(), data.getDownCount());
        // Seeds the local flag that collect() will later toggle.
        isFavorite = data.isFavorite();
        showFavorite();
      }

      @Override
      public void onError(Call<QuestionDetailInfoBean> call, Throwable t) {
      }
    });
  }

  /**
   * 回答列表，没有回答时显示空布局
   */
  private void getAnswerList() {
    String url = IAdress.QuestionDetailList + "?id=" + id;
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionDetailList(url).enqueue(new CallbackImple<QsDetailCommentListBean>() {
      @Override
      public void onSuccess(Call<QsDetailCommentListBean> call, QsDetailCommentListBean bean) {
        // On a failed request the previous list and the current visibility are both left as they
        // were.
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())) {
          return;
        }
        List<QsDetailCommentListBean.DataBean> dataList = bean.getData();
        // A null or empty list swaps in the empty layout. The old adapter is not cleared, only
        // hidden.
        if (dataList == null || dataList.size() == 0) {
          noOrderLayout.setVisibility(View.VISIBLE);
          answerDetailRecycler.setVisibility(View.GONE);
          return;
        }
        noOrderLayout.setVisibility(View.GONE);
        answerDetailRecycler.setVisibility(View.VISIBLE);
        // A fresh adapter is built on every non-empty load, which drops any row-level updates made
        // to the previous one.
        adapter = new QsDetailCommentListAdapter(QuestionAnswerDetailActivity.this, dataList);
        adapter.setItemClickListener(new QsDetailCommentListAdapter.OnItemClickListener() {
          @Override
          public void delete(int answerId) {
            // 删除成功后 QuestionDeleteModel 发出 ChangeSuccessEvent(4)，在 onChangeSuccess 里刷新
            questionDeleteModel.setFromType(4);
            questionDeleteModel.setId(answerId);
          }

          @Override
          public void comment(int position, int answerId) {
            new CommentDialog("回复", new CommentDialog.SendListener() {
              @Override
              public void sendComment(String inputText) {
                // Passes the row position and answer id through, so a successful reply updates
                // only that row's reply count.
                reply(position, answerId, inputText);
              }
            }).show(getSupportFragmentManager(), "reply");
          }

          @Override
          public void onUpDownClick(int position, String type, int answerId) {
            upAndDown(position, type, answerId);
          }

          @Override
          public void showDetail(int position, QsDetailCommentListBean.DataBean item) {
            // Only the answer's id is used; the position is ignored here.
            showReplyList(item.getId());
          }
        });
        answerDetailRecycler.setAdapter(adapter);
      }

      @Override
      public void onError(Call<QsDetailCommentListBean> call, Throwable t) {
      }
    });
  }

  /**
   * 赞/踩：position 为 -1 时是问题本身，否则是回答列表中的位置
   */
  private void upAndDown(int position, String type, int targetId) {
    // likeType is "up" or "down" from the header. Rows pass whatever type string the adapter
    // supplies.
    String url = IAdress.QuestionDetailLike + "?id=" + targetId + "&likeType=" + type;
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionUpAndDown(url).enqueue(new CallbackImple<QuestionUpAndDownBean>() {
      @Override
      public void onSuccess(Call<QuestionUpAndDownBean> call, QuestionUpAndDownBean bean) {
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())
                || bean.getData() == null) {
          return;
        }
        QuestionUpAndDownBean.DataBean data = bean.getData();
        // -1 updates the header. Any other value updates that adapter row, and the row update is
        // skipped if no adapter exists yet.
        if (position == -1) {
          showUpAndDown(data.getLikeType(), data.getUpCount(), data.getDownCount());
        } else if (adapter != null) {
          adapter.setSelectedPosition(position, data.getLikeType(), data.getUpCount(), data.getDownCount());
        }
      }

      @Override
      public void onError(Call<QuestionUpAndDownBean> call, Throwable t) {
      }
    });
  }

  /**
   * 回答问题(position 为 -1)或回复某条回答
   */
  private void reply(int position, int parentId, String content) {
    // A raw Map holding parentId and content is turned into JSON by JsonToMap.mapToJson and posted
    // with the JSON media type.
    Map map = new HashMap<>();
    map.put("parentId", parentId);
    map.put("content", content);
    RequestBody body = RequestBody.create(HttpParams.MEDIA_TYPE_JSON, JsonToMap.mapToJson(map));
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionReply(body).enqueue(new CallbackImple<QuestionReplyBean>() {
      @Override
      public void onSuccess(Call<QuestionReplyBean> call, QuestionReplyBean bean) {
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())) {
          return;
        }
        ToastUtil.showShortToast(QuestionAnswerDetailActivity.this, "发布成功");
        // A new answer reloads the whole list so it appears. A reply only sets the row's reply
        // count, and only when the response carries data.
        if (position == -1) {
          getAnswerList();
        } else if (adapter != null && bean.getData() != null) {
          adapter.setReplyPosition(position, bean.getData().getReplyCount());
        }
      }

      @Override
      public void onError(Call<QuestionReplyBean> call, Throwable t) {
      }
    });
  }

  /**
   * 收藏/取消收藏
   */
  private void collect() {
    String url = IAdress.QuestionCollect + "?id=" + id;
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionCollect(url).enqueue(new CallbackImple<ResentPswData>() {
      @Override
      public void onSuccess(Call<ResentPswData> call, ResentPswData bean) {
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())) {
          return;
        }
        // Flips the local flag instead of reading the response. Example: if isFavorite was false
        // it becomes true, the collected icon is shown, and the toast reads "收藏成功".
        isFavorite = !isFavorite;
        showFavorite();
        ToastUtil.showShortToast(QuestionAnswerDetailActivity.this, isFavorite ? "收藏成功" : "已取消收藏");
      }

      @Override
      public void onError(Call<ResentPswData> call, Throwable t) {
      }
    });
  }

  /**
   * 某条回答下的全部回复
   */
  private void showReplyList(int answerId) {
    // Asks for page 1 with pageSize 100, so at most that one page of replies is shown.
    String url = IAdress.QuestionReplyInfo + "?currPage=1&pageSize=100&id=" + answerId;
    HttpUtil instance = HttpUtil.getInstance();
    instance.getApiInterface().QuestionReplyList(url).enqueue(new CallbackImple<QuestionReplyListBean>() {
      @Override
      public void onSuccess(Call<QuestionReplyListBean> call, QuestionReplyListBean bean) {
        if (!instance.isRequestSuccess(QuestionAnswerDetailActivity.this, bean.getCode(), bean.getMsg())
                || bean.getData() == null || bean.getData().getDataList() == null) {
          return;
        }
        List<QuestionReplyListBean.DataBean.DataListBean> dataList = bean.getData().getDataList();
        // Builds one line per reply as "account：content  time". The + concatenation turns the
        // Html.fromHtml result into a plain string, so any formatting is lost.
        CharSequence[] items = new CharSequence[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
          QuestionReplyListBean.DataBean.DataListBean reply = dataList.get(i);
          items[i] = reply.getCreatorAccount() + "：" + Html.fromHtml(reply.getContent()) + "  " + reply.getCreateTime();
        }
        // The listener passed to setItems is null, so the rows are display-only and the dialog is
        // closed by its "关闭" button.
        new AlertDialog.Builder(QuestionAnswerDetailActivity.this)
                .setTitle("全部回复")
                .setItems(items, null)
                .setPositiveButton("关闭", null)
                .show();
      }

      @Override
      public void onError(Call<QuestionReplyListBean> call, Throwable t) {
      }
    });
  }

  /**
   * 与回答列表相同：up 高亮赞，其他非空值高亮踩，空值都不高亮
   */
  private void showUpAndDown(String likeType, int upCount, int downCount) {
    int gray = getResources().getColor(R.color.tips_text_gray);
    int light = getResources().getColor(R.color.home_news_tip_color);
    // Example: likeType "up" lights the up side, "down" or any other non-empty value lights the
    // down side, and null or "" leaves both gray.
    if ("up".equals(likeType)) {
      upCountTv.setTextColor(light);
      downCountTv.setTextColor(gray);
      upCountIv.setImageResource(R.drawable.icon_like_up);
      downCountIv.setImageResource(R.drawable.icon_like_down);
    } else if (!TextUtils.isEmpty(likeType)) {
      upCountTv.setTextColor(gray);
      downCountTv.setTextColor(light);
      upCountIv.setImageResource(R.drawable.icon_like_up_bf);
      downCountIv.setImageResource(R.drawable.icon_like_down_af);
    } else {
      upCountTv.setTextColor(gray);
      downCountTv.setTextColor(gray);
      upCountIv.setImageResource(R.drawable.icon_like_up_bf);
      downCountIv.setImageResource(R.drawable.icon_like_down);
    }
    // Prefixing "" makes the count a String; setText(int) would treat the number as a resource id.
    upCountTv.setText("" + upCount);
    downCountTv.setText("" + downCount);
  }

  private void showFavorite() {
    // Icons come from two resource folders: mipmap when collected and drawable when not.
    if (isFavorite) {
      favIv.setImageResource(R.mipmap.icon_collected);
    } else {
      favIv.setImageResource(R.drawable.icon_wenda_collect);
    }
  }

  /**
   * 删除自己的回答成功后刷新回答列表
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeSuccess(ChangeSuccessEvent event) {
    // Both type 4 and success are required; events of any other type are ignored here.
    if (event.getType() == 4 && event.isSuccess()) {
      getAnswerList();
    }
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy() so no further events reach the destroyed activity's
    // views.
    EventUtil.unRegister(this);
    super.onDestroy();
  }
}
