/*
 * A text span that carries one object given at construction and hands it, with the tapped view, to
 * the subclass's two-argument onClick on every click.
 */
package com.dorrerio.very.pet.others;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ClickableSpanWithObject<T>extends ClickableSpan {
    private T entity;

    public ClickableSpanWithObject(T entity) {
        this.entity = entity;
    }

    //由于重写了构造函数，因此不提供实现，不可被他人调用
    private ClickableSpanWithObject(){

        entity=null;
    }

    @Override
    public void onClick(@NonNull View widget) {
        onClick(widget, entity);
    }

    public abstract void onClick(@NonNull View widget, T entity);
}
