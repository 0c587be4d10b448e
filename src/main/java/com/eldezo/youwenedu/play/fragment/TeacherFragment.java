/*
 * Shows the teachers of the course node passed in as nodeId on the player screen, as a vertical
 * list whose rows open the teacher detail page. newInstance stores nodeId in the arguments.
 * onCreateView reads it back, inflates and wires the list once, then calls initData, which
 * requests IAdress.LessionTeacher followed by nodeId. The response callback either fills the list
 * through a TeacherListAdapter or swaps the list for the empty-text view.
 */
package com.eldezo.youwenedu.play.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.teacher.TeacherDetailActivity;
import com.eldezo.youwenedu.teacher.adapter.TeacherListAdapter;
import com.eldezo.youwenedu.teacher.entity.TeacherListBean;
import com.eldezo.youwenedu.ui.lession.entity.LessionTeacherBean;
import com.eldezo.youwenedu.view.recyclerview.BaseAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 播放页"讲师介绍"：该年份课程的讲师，点击进入讲师详情
 */
public class TeacherFragment extends BaseFragments {

    private String nodeId;
    private View root;
    private RecyclerView teacherRv;
    private TextView noDateTv;

    /**
     * Factory to use instead of the constructor, so nodeId travels in the arguments Bundle that
     * onCreateView reads back under the same "nodeId" key.
     */
    public static TeacherFragment newInstance(String nodeId) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle args = new Bundle();
        args.putString("nodeId", nodeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field and reused whenever the view is recreated, so
        // inflation, view lookup and the network request in initData run only on the first call.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_play_teacher, container, false);
            if (getArguments() != null) {
                nodeId = getArguments().getString("nodeId");
            }
            teacherRv = root.findViewById(R.id.teacherRv);
            noDateTv = root.findViewById(R.id.noDateTv);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            teacherRv.setLayoutManager(manager);
            initData();
        }
        // A reused root may still be attached to its previous container, and a View can have only
        // one parent, so it is detached before being returned for the framework to add again.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    private void initData() {
        String url = IAdress.LessionTeacher + nodeId;
        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getLessionTeacher(url).enqueue(new CallbackImple<LessionTeacherBean>() {
            @Override
            public void onSuccess(Call<LessionTeacherBean> call, LessionTeacherBean bean) {
                // isAdded stops a response that arrives after the fragment has been detached from
                // touching its views; a code rejected by isRequestSuccess also ends the callback
                // here.
                if (!isAdded() || !instance.isRequestSuccess(context, bean.getCode(), bean.getMsg())) {
                    return;
                }
                List<TeacherListBean.DataBean.DataListBean> data = bean.getData();
                // A null or empty list hides the RecyclerView and shows noDateTv; otherwise a new
                // adapter replaces any earlier one.
                if (data != null && data.size() > 0) {
                    TeacherListAdapter adapter = new TeacherListAdapter(context, data);
                    adapter.setOnCustomItemClickListener(new BaseAdapter.OnCustomItemClickListener<TeacherListBean.DataBean.DataListBean>() {
                        @Override
                        public void onCustomItemClick(TeacherListBean.DataBean.DataListBean item, int position) {
                            // The clicked row's teacherId is what the detail page is opened with.
                            TeacherDetailActivity.start(context, item.getTeacherId());
                        }
                    });
                    teacherRv.setAdapter(adapter);
                    teacherRv.setVisibility(View.VISIBLE);
                    noDateTv.setVisibility(View.GONE);
                } else {
                    teacherRv.setVisibility(View.GONE);
                    noDateTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call<LessionTeacherBean> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
