/*
 * Wraps an EditText and a counter TextView, inflated from fj_edittext, into one compound view that
 * caps input length and shows either the remaining count or used/max. Configure it with the
 * chained setters such as setType and setLength, then call show(). show() applies the length
 * filter, draws the initial counter and attaches the watcher that trims text and refreshes the
 * counter. A separate watcher added in the constructor forwards every text event to an optional
 * FjTextWatcher. Calling setLength after show() changes the trim and counter limit but not the
 * filter already installed.
 */
package com.eldezo.youwenedu.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldezo.youwenedu.R;

import java.util.ArrayList;

public class FJEditTextCount extends RelativeLayout {
    public static final String SINGULAR = "Singular";    //单数
    public static final String PERCENTAGE = "Percentage";//百分比
    private TextView tvNum;
    private EditText etContent;
    /**
     * Counter mode: SINGULAR shows the remaining characters and PERCENTAGE shows used/max; any
     * other value leaves the counter text untouched.
     */
    private String TYPES = SINGULAR;
    /**
     * Character limit used by the filter, the trimming and the counter; it is 200 unless setLength
     * is called before show().
     */
    private int MaxNum = 200;
    private ArrayList<TextWatcher> mListeners;
    /**
     * Optional outside watcher; while it is null, the forwarding calls do nothing.
     */
    private FjTextWatcher fjTextWatcher;

    public void setFjTextWatcher(FjTextWatcher fjTextWatcher) {
        this.fjTextWatcher = fjTextWatcher;
    }

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the edit text and counter become children of this
        // layout before they are looked up.
        LayoutInflater.from(context).inflate(R.layout.fj_edittext, this, true);
        etContent = findViewById(R.id.etContent);
        tvNum = findViewById(R.id.tvNum);
        // This forwarding watcher is attached at construction, so it receives events even if
        // show() is never called.
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (fjTextWatcher != null) {
                    fjTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (fjTextWatcher != null) {
                    fjTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fjTextWatcher != null) {
                    fjTextWatcher.afterTextChanged(s);
                }
            }
        });
    }


    /**
     * Attached by show(); after every change it trims text that is over the limit and refreshes
     * the counter.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 ,超过最大数后记录刚才光标开始和结束位置 */
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            etContent.removeTextChangedListener(mTextWatcher); // 先去掉监听器，否则会出现栈溢出

            // Each pass deletes one character before the cursor until the text fits; e.g. limit 5
            // and text abcdef with the cursor at 6 deletes index 5, leaving abcde.
            while (calculateLength(s.toString()) > MaxNum) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // Reattached only after trimming, so the deletions above do not re-enter this method.
            etContent.addTextChangedListener(mTextWatcher);
            setLeftCount();
        }

    };

    /**
     * Call after setType and setLength, since both the counter text and the filter read their
     * current values here.
     */
    public FJEditTextCount show() {
        if (TYPES.equals(SINGULAR)) {
            tvNum.setText(String.valueOf(MaxNum));
        } else if (TYPES.equals(PERCENTAGE)) {
            tvNum.setText("0/" + MaxNum);
        }
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MaxNum)});//最大输入长度，系统会自动帮助截取。
        etContent.addTextChangedListener(mTextWatcher);
        return this;
    }

    /**
     * Only adds the watcher to mListeners; this method does not register it with etContent.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<TextWatcher>();
        }
        mListeners.add(watcher);
    }


    public void setEnabledEtContent(boolean isEnable) {
        etContent.setEnabled(isEnable);
    }

    /**
     * 设置类型
     */
    public FJEditTextCount setType(final String TYPES) {
        this.TYPES = TYPES;
        return this;
    }

    /**
     * 设置允许最大长度
     */
    public FJEditTextCount setLength(final int MaxNum) {
        this.MaxNum = MaxNum;
        return this;
    }

    /**
     * 设置编辑框初始显示文本
     */
    public FJEditTextCount setEtHint(String content) {  
        etContent.setHint(content);
        return this;
    }

    /**
     * 设置编辑框的文本
     */
    public void setFJEditText(String content) {  
        etContent.setText(content);
    }
    /**
     * 设置编辑框的文本大小
     */
    public FJEditTextCount setTextSize(float size){
        etContent.setTextSize(size);
        return this;
    }

    public FJEditTextCount setTextSize(int unit,float size){
        etContent.setTextSize(unit,size);
        return this;
    }
    /**
     * 设置编辑框的文本
     */
    public FJEditTextCount setText(CharSequence charSequence) {  
        etContent.setText(charSequence);
        return this;
    }

    /**
     * 设置编辑框的最小高度
     */
    public FJEditTextCount setEtMinHeight(int MinHeight) {
        etContent.setMinHeight(MinHeight);
        return this;
    }

    /**
     * 是否显示最大字数
     */
    public void hintMaxNum(boolean state) {
        if (state) {
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * 获取编辑框文本
     */
    public String getText() {
        return etContent.getText().toString();
    }

    /**
     * 设置剩余字数
     */
    private void setLeftCount() {
        if (TYPES.equals(SINGULAR)) {
            // Example: MaxNum 200 with 35 characters entered shows 165.
            tvNum.setText(String.valueOf(MaxNum - getInputCount())); // 设置剩余输入字数
        } else if (TYPES.equals(PERCENTAGE)) {
            // MaxNum - (MaxNum - n) reduces to n, so 35 characters out of 200 show 35/200.
            tvNum.setText(MaxNum - (MaxNum - getInputCount()) + "/" + MaxNum); // 设置比例
        }
    }

    /**
     * 获取用户输入的字数
     */
    private long getInputCount() {
        return calculateLength(etContent.getText().toString());
    }

    /**
     * 计算内容的长度
     */
    public static long calculateLength(CharSequence c) {
        // Returns the plain char count of c in UTF-16 units as a long, and 0 for null.
        if (c != null)
            return Math.round(c.length());
        return 0;
    }

    /**
     * Mirrors TextWatcher's three methods and receives the same arguments the inner watcher gets
     * from etContent.
     */
    public interface FjTextWatcher {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) ;


        public void onTextChanged(CharSequence s, int start, int before, int count) ;


        public void afterTextChanged(Editable s);
    }
}
