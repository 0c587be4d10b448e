/*
 * Shows a flat list of Node objects as a collapsible tree in a RecyclerView. The constructor links
 * each node to its parent using pId and level, opens every node up to defaultExpandLevel, and
 * calls refresh. refresh sets the expand icons and rebuilds mNodes from the nodes whose ancestors
 * are all expanded. mAllNodes keeps every node and mNodes only the rows on screen, so positions in
 * onBindViewHolder refer to mNodes. Row clicks toggle a node and refresh again; the practice
 * button, and taps on leaf rows below level 1, open DoExerciseActivity for that node's id.
 */
package com.eldezo.youwenedu.ui.tiku.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.ui.home.treelist.Node;
import com.eldezo.youwenedu.ui.home.treelist.OnTreeNodeCheckedChangeListener;
import com.eldezo.youwenedu.ui.tiku.activity.DoExerciseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习的目录树（章、节、知识点）：点有下级的行展开/收起，点“练习”或末级行开始该章节的练习
 */
public class ExamPagersAdapter extends RecyclerView.Adapter<ExamPagersAdapter.TreeHolder> {

    private Context mContext;
    /*全部节点，按树的先序排列*/
    private List<Node> mAllNodes;
    /*当前显示的节点*/
    private List<Node> mNodes = new ArrayList<>();
    private int iconExpand;
    private int iconNoExpand;
    private OnTreeNodeCheckedChangeListener checkedChangeListener;

    public ExamPagersAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        this.mContext = context;
        // The given list itself is kept, and the constructor changes its nodes by setting parent
        // links, children and expand flags.
        this.mAllNodes = datas;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // 按 pId 连成树：父节点是它前面最近的、上一级且 id 相同的节点
        for (int i = 0; i < datas.size(); i++) {
            Node node = datas.get(i);
            if (node.getpId() != null) {
                for (int j = i - 1; j >= 0; j--) {
                    Node p = datas.get(j);
                    if (p.getLevel() == node.getLevel() - 1 && p.getId() == node.getpId()) {
                        node.setParent(p);
                        p.getChildren().add(node);
                        break;
                    }
                }
            }
        }
        for (Node node : datas) {
            // For example, defaultExpandLevel 1 opens the level-1 chapters, so their level-2
            // sections show while level-3 rows stay hidden under closed sections.
            if (node.getLevel() <= defaultExpandLevel) {
                node.setExpand(true);
            }
        }
        refresh();
    }

    public void setCheckedChangeListener(OnTreeNodeCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * 选中的节点
     */
    public List<Node> getSelectedNode() {
        // Scans all nodes, hidden ones too, so a checked node inside a closed branch is still
        // returned.
        List<Node> selected = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                selected.add(node);
            }
        }
        return selected;
    }

    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // -1 marks a leaf, and onBindViewHolder then hides the icon.
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else {
                node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
            }
            if (isVisible(node)) {
                mNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    private boolean isVisible(Node node) {
        Node parent = node.getParent();
        // Every ancestor must be expanded, e.g. a point under an open chapter but a closed section
        // stays hidden.
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }

    private void expandOrCollapse(Node node) {
        node.setExpand(!node.isExpand());
        refresh();
    }

    private void practice(Node node) {
        // The node id is passed as a string; the other arguments are the same fixed values for
        // every node.
        DoExerciseActivity.start(mContext, "" + node.getId(), "", 1, 0, 0);
    }

    @NonNull
    @Override
    public TreeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_section_tree, parent, false);
        return new TreeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TreeHolder holder, int position) {
        final Node node = mNodes.get(position);
        // The indent is 16dp per level below 1 plus 12dp, e.g. level 1 gives 12dp, level 2 gives
        // 28dp and level 3 gives 44dp, converted to pixels for this screen.
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16 * (node.getLevel() - 1) + 12,
                mContext.getResources().getDisplayMetrics());
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(), holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        if (node.getIcon() == -1) {
            // INVISIBLE rather than GONE keeps the icon's space, so titles at the same level line
            // up.
            holder.iconIv.setVisibility(View.INVISIBLE);
        } else {
            holder.iconIv.setVisibility(View.VISIBLE);
            holder.iconIv.setImageResource(node.getIcon());
        }
        holder.titleTv.setText(node.getName());
        if (node.getLevel() == 2) {
            holder.infoTv.setVisibility(View.VISIBLE);
            // Accuracy is read as a fraction and rounded down to a percent, e.g. 0.876 gives 87%.
            holder.infoTv.setText("共" + node.getTotalCount() + "题  正确率" + (int) Math.floor(node.getAccuracy() * 100) + "%");
        } else if (node.getLevel() == 3) {
            holder.infoTv.setVisibility(View.VISIBLE);
            StringBuilder stars = new StringBuilder("重要程度:");
            // One star per importance point; 0 or less shows the label with no stars.
            for (int i = 0; i < node.getImportance(); i++) {
                stars.append("★");
            }
            holder.infoTv.setText(stars.toString());
        } else {
            holder.infoTv.setVisibility(View.GONE);
        }
        // 一级只是分组，二三级可以直接练习
        if (node.getLevel() > 1) {
            holder.practiceTv.setVisibility(View.VISIBLE);
            holder.practiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    practice(node);
                }
            });
        } else {
            holder.practiceTv.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-leaf rows toggle open or closed; a leaf on level 1 does nothing when tapped.
                if (!node.isLeaf()) {
                    expandOrCollapse(node);
                } else if (node.getLevel() > 1) {
                    practice(node);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    static class TreeHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView titleTv;
        TextView infoTv;
        TextView practiceTv;

        TreeHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.treeIconIv);
            titleTv = itemView.findViewById(R.id.treeTitleTv);
            infoTv = itemView.findViewById(R.id.treeInfoTv);
            practiceTv = itemView.findViewById(R.id.practiceTv);
        }
    }
}
