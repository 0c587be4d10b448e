/*
 * Feeds a course package's grouped course list to an expandable list. Each DataBean is a group
 * titled by its node name, and each of its CoursesBean entries is a child row showing name,
 * progress and lesson count. Row views are inflated from the owning activity, reused through
 * convertView, and a tap on a child opens PlayActivity for that course.
 */
package com.eldezo.youwenedu.ui.lession.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.eldezo.youwenedu.R;
import com.eldezo.youwenedu.play.PlayActivity;
import com.eldezo.youwenedu.ui.lession.activity.LessionPackageActivity;
import com.eldezo.youwenedu.ui.lession.entity.LessionInfoListData;
import com.eldezo.youwenedu.utils.MathUtil;

import java.util.List;

/**
 * 课包课程列表：分组为课包里的科目，子项为课程（名称、学习进度、课时），点击课程进入播放页
 */
public class LessionPackageAdapter extends BaseExpandableListAdapter {

    private final List<LessionInfoListData.DataBean> data;
    private final LessionPackageActivity parentThis;

    public LessionPackageAdapter(List<LessionInfoListData.DataBean> data, LessionPackageActivity parentThis) {
        this.data = data;
        this.parentThis = parentThis;
    }

    @Override
    public int getGroupCount() {
        // A null data list means no groups.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose course list is null reports zero children, so no child view is requested
        // for it.
        List<LessionInfoListData.DataBean.CoursesBean> courses = data.get(groupPosition).getCourses();
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCourses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new view is inflated only when none is recycled; otherwise the old view is
            // rebound, which is why the name is always set, with "" for null.
            convertView = LayoutInflater.from(parentThis).inflate(R.layout.item_lession_package_group, parent, false);
        }
        TextView groupNameTv = convertView.findViewById(R.id.groupNameTv);
        String name = data.get(groupPosition).getNodeName();
        groupNameTv.setText(name == null ? "" : name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parentThis).inflate(R.layout.layout_lession_children_date, parent, false);
        }
        // Final so the click listener below can capture this row's course.
        final LessionInfoListData.DataBean.CoursesBean course = data.get(groupPosition).getCourses().get(childPosition);
        TextView couriseTitle = convertView.findViewById(R.id.couriseTitle);
        TextView studyPsTv = convertView.findViewById(R.id.studyPsTv);
        TextView downloadCompleteTv = convertView.findViewById(R.id.downloadCompleteTv);
        couriseTitle.setText(course.getProdName() == null ? "" : course.getProdName());
        // learnProgress is multiplied by 100 before MathUtil.toInt; for example 0.375 becomes 37.5
        // and is converted by toInt before "%" is appended.
        studyPsTv.setText(MathUtil.toInt(course.getLearnProgress() * 100) + "%");
        downloadCompleteTv.setText("课时: " + course.getClassCount() + "节");
        // A new listener is set on every bind, so a recycled row opens the course it now shows
        // rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayActivity.start(parentThis, course.getProdId(), course.getId(), "", "", -1);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
