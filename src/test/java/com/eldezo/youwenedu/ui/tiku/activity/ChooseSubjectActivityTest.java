/*
 * Opens the subject picker with fromType 3, waits for its grid and checks that picking a cell
 * finishes the screen with that subject as the result. The grid holds only subjects that have a
 * question bank, four in all. Rows come from TikuFragmentTest.row, which lays the grid out first.
 */
package com.eldezo.youwenedu.ui.tiku.activity;

import static com.eldezo.youwenedu.ui.tiku.TikuFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldezo.youwenedu.AppTestBase;
import com.eldezo.youwenedu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J-TIKU-17: choose exam subject. */
public class ChooseSubjectActivityTest extends AppTestBase {

    @Test
    public void examSubjectGridReturnsChosenSubject() {
        // The picker is started the way a caller would, with fromType 3 in the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseSubjectActivity.class).putExtra("fromType", 3);
        ChooseSubjectActivity choose = Robolectric.buildActivity(ChooseSubjectActivity.class, intent).setup().get();
        RecyclerView grid = choose.findViewById(R.id.chanage_recycler);
        waitFor(() -> grid.getAdapter() != null);
        // subjects that have a question bank: 一级建造师, 二级建造师, 执业药师, 初级会计
        assertEquals(4, grid.getAdapter().getItemCount());
        // Index 2 is the third cell.
        TextView third = row(grid, 2).findViewById(R.id.pop_title);
        assertEquals("执业药师", third.getText().toString());
        // Picking a cell finishes the screen with result code 3 and the subject's id 201 and name
        // as extras.
        row(grid, 2).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(3, shadowOf(choose).getResultCode());
        assertEquals(201, shadowOf(choose).getResultIntent().getIntExtra("id", 0));
        assertEquals("执业药师", shadowOf(choose).getResultIntent().getStringExtra("name"));
    }
}
