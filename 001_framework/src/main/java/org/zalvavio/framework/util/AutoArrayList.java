/*
 * A list that grows on get by adding new instances of the item class.
 */
package org.zalvavio.framework.util;

import java.util.ArrayList;

/**
 * 按下标取元素时自动补足的List, 供页面以 list[i].property 形式绑定多行数据.
 */
public class AutoArrayList<E> extends ArrayList<E> {

	private static final long serialVersionUID = 3227566474569781066L;

	private final Class<E> itemClass;

	public AutoArrayList(Class<E> itemClass) {
		this.itemClass = itemClass;
	}

	@Override
	public E get(int index) {
		try {
			while (index >= size()) {
				// Fills every gap up to index; for example, get(3) on an empty list adds four
				// items. itemClass needs an accessible no-argument constructor.
				add(itemClass.newInstance());
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return super.get(index);
	}
}
