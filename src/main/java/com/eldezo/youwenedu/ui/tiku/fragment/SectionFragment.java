/*
 * Loads the exercise category tree for one product (prodId) and shows it as a three-level tree
 * list. onCreateView inflates the layout, reads prodId, sets up the RecyclerView and the
 * translucent status bar, then calls getCatogery. A successful reply is flattened depth-first into
 * dataList as Node objects tagged with level 1, 2 or 3 and their parent ids, and ExamPagersAdapter
 * builds the tree from that flat list. A failed request or an empty category list hides the list
 * and shows the no-data view. Check changes only log the names of all selected nodes.
 */
package com.eldezo.youwenedu.ui.tiku.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.base.BaseFragments;
import com.eldezo.youwenedu.constants.IAdress;
import com.eldezo.youwenedu.https.CallbackImple;
import com.eldezo.youwenedu.https.HttpUtil;
import com.eldezo.youwenedu.ui.home.treelist.Node;
import com.eldezo.youwenedu.ui.home.treelist.OnTreeNodeCheckedChangeListener;
import com.eldezo.youwenedu.ui.tiku.adapter.ExamPagersAdapter;
import com.eldezo.youwenedu.ui.tiku.entity.ExercisesCategoryBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SectionFragment extends BaseFragments {
    private RecyclerView sectionRecyer;

    private int prodId;
    /**
     * Holds the flattened tree in depth-first order, with each level-1 node followed by its
     * level-2 nodes and each level-2 node followed by its level-3 nodes.
     */
    private List<Node> dataList = new ArrayList<>();
    private ExamPagersAdapter mAdapter;

    /**
     * Passing prodId through the arguments Bundle keeps it available when the framework recreates
     * the fragment.
     */
    public static SectionFragment newInstance(int proId) {
        SectionFragment fragment = new SectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("prodId", proId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section, container, false);

        // Reading the arguments depends on the fragment having been created by newInstance.
        prodId = getArguments().getInt("prodId");

        sectionRecyer = view.findViewById(R.id.section_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        sectionRecyer.setLayoutManager(manager);


        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT) on. The flag is set on the host
        // activity's window, so it affects the whole screen, not only this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window wd = getActivity().getWindow();
            wd.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The request starts from onCreateView, so every newly created view loads the categories
        // again.
        initData();
        return view;
    }

    private void initData() {
        getCatogery();
    }

    private void getCatogery() {

        // The progress view is dismissed when the reply or the error arrives.
        showLoadingProgress();

        // prodId is appended directly to the endpoint path, so prodId 15 gives
        // IAdress.exercisesCategory followed by "15".
        String paramUrl = IAdress.exercisesCategory + prodId;

        HttpUtil instance = HttpUtil.getInstance();
        instance.getApiInterface().getExamCategory(paramUrl).enqueue(new CallbackImple<ExercisesCategoryBean>() {
            @Override
            public void onSuccess(Call<ExercisesCategoryBean> call, ExercisesCategoryBean item) {
                boolean success = instance.isRequestSuccess(getContext(), item.getCode(), item.getMsg());
                dismissAll();
                if (success) {
                    if (item.getData() != null) {
                        // Only a non-null, non-empty list of top-level children leads to setData;
                        // otherwise the list is hidden and the no-data view is shown.
                        if (item.getData().getChildren() != null && item.getData().getChildren().size() > 0) {
                            sectionRecyer.setVisibility(View.VISIBLE);
                            dismissAll();
                            ExercisesCategoryBean.DataBean data = item.getData();
                            setData(data);

                        } else {
                            sectionRecyer.setVisibility(View.GONE);
                            showNoDataView();
                        }
                    }

                }
            }

            @Override
            public void onError(Call<ExercisesCategoryBean> call, Throwable t) {
                // A network failure ends the loading state and shows the no-data view, and it
                // leaves the previous list as it was.
                dismissAll();
                showNoDataView();
            }
        });
    }

    private void setData(ExercisesCategoryBean.DataBean data) {

        List<ExercisesCategoryBean.DataBean.ChildrenBeanXX> level1Results = data.getChildren();
        if (level1Results != null && level1Results.size() > 0) {

            // dataList is a field that outlives the view, so a reload starts it afresh.
            dataList.clear();
            for (ExercisesCategoryBean.DataBean.ChildrenBeanXX result : level1Results) {

                // Level-1 nodes pass null as the parent id, 0 in all three numeric slots, and 1 as
                // the level.
                Node node = new Node(result.getNodeId(), null, 0, 0, 0, result.getTitle(), 1);
                dataList.add(node);

                if (result.getChildren() != null && result.getChildren().size() > 0) {

                    List<ExercisesCategoryBean.DataBean.ChildrenBeanXX.ChildrenBeanX> level2Results = result.getChildren();
                    for (ExercisesCategoryBean.DataBean.ChildrenBeanXX.ChildrenBeanX level2Result : level2Results) {
                        // Level-2 nodes carry their parent id, plus the total count and accuracy
                        // from the reply, and the level 2.
                        Node node2 = new Node(level2Result.getNodeId(), level2Result.getParentId(), 0, level2Result.getTotalCount(), level2Result.getAccuracy(), level2Result.getTitle(), 2);
                        dataList.add(node2);

                        if (level2Result.getChildren() != null && level2Result.getChildren().size() > 0) {

                            List<ExercisesCategoryBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> children = level2Result.getChildren();
                            for (ExercisesCategoryBean.DataBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean child : children) {
                                // Level-3 nodes carry their parent id and importance instead of
                                // the count and accuracy. So level-1 A, with level-2 B holding C
                                // and D, and level-2 E, gives the order A, B, C, D, E.
                                Node node3 = new Node(child.getNodeId(), child.getParentId(), child.getImportance(), 0, 0, child.getTitle(), 3);
                                dataList.add(node3);
                            }
                        }
                    }
                }
            }


            // A new adapter is built on every load over the same dataList object, and it replaces
            // any earlier adapter on the RecyclerView.
            mAdapter = new ExamPagersAdapter(sectionRecyer, getContext(),
                    dataList, 1, R.mipmap.icon_reduce,R.mipmap.icon_add);

            mAdapter.setCheckedChangeListener(new OnTreeNodeCheckedChangeListener() {
                @Override
                public void onCheckChange(Node node, int position, boolean isChecked) {
                    // Each check change logs the names of every currently selected node, not only
                    // the node that changed.
                    List<Node> selectedNode = mAdapter.getSelectedNode();

                    for (Node node1 : selectedNode) {
                        Log.e("SectionFragment", "onCheckChange: " + node1.getName());
                    }
                }
            });
            sectionRecyer.setAdapter(mAdapter);


        }

    }
    /**
     * No view in this fragment is routed here, so the handler does nothing.
     */
    @Override
    public void onClick(View view) {

    }
}
