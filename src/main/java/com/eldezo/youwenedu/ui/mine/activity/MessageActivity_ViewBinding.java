/*
 * Holds the ButterKnife binding for MessageActivity's noTextTv. The one-argument constructor
 * searches the activity window's decor view, the two-argument constructor assigns the field from a
 * given root view, and unbind clears the field.
 */
package com.eldezo.youwenedu.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldezo.youwenedu.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without noTextTv fails here rather than leaving the
    // field null.
    target.noTextTv = Utils.findRequiredViewAsType(source, R.id.noTextTv, "field 'noTextTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is nulled below, so a second call to unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTextTv = null;
  }
}
