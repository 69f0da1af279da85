/*
 * Abstract View base for section modules: each subclass assigns sectionDisplayType in
 * setSectionDisplayType, and getSectionDisplayType returns the field's default 0 until that
 * happens.
 */
package net.evvera.android.bu.LayoutBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Module extends View {

    protected int sectionDisplayType;

    // 需要重写父类的构造器，否则抛异常
    public Module(Context context) {
        super(context);
    }

    public Module(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Module(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void setSectionDisplayType();

    public int getSectionDisplayType() {
        return sectionDisplayType;
    }

}
