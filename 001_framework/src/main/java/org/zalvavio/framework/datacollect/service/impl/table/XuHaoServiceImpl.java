package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.hibernate.LockOptions;

import org.zalvavio.framework.datacollect.dao.table.XuHaoDao;
import org.zalvavio.framework.datacollect.domain.table.XuHao;
import org.zalvavio.framework.datacollect.service.table.XuHaoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
 * @ClassName XuHaoServiceImpl 
 * @Description  返回指定表当前的序号值，并将序号加一
 */
@Service
@Transactional
public class XuHaoServiceImpl implements XuHaoService {
	 
	@Autowired
	private XuHaoDao xuHaoDao;

	/**
	 * Returns the stored number for tablename and saves number + 1 while that stays under
	 * 10^length. For example, with length 3, 998 is returned and 999 saved, while 999 is returned
	 * again unchanged. The row stays locked until the transaction ends, so two calls at once get
	 * two numbers.
	 */
	@Override
	public String XuHao(String tablename) {
		//按表名查询序号记录
		String hql = " from XuHao where tablename= :tablename";
		List<XuHao> list=xuHaoDao.getSession().createQuery(hql).setParameter("tablename", tablename).setLockOptions(LockOptions.UPGRADE).list();
		//得到cll01或者其他的表的最大排序值
		XuHao entry = list.get(0);
		String xuhao=entry.getNumber();//序号值
		String length=entry.getLength();//长度值
		//integer将字符串转换成整数
		int number = Integer.valueOf(xuhao);
		int digits = Integer.valueOf(length);
		//得到序号的最大值
		double limit = Math.pow(10, digits);
		double next = Double.valueOf(xuhao) + 1;
		//得到序号的值
		double current = Double.valueOf(xuhao);
		//未超出长度时序号加一
		if (xuhao != null && length != null
				&& current < limit && next < limit) {
			String nextValue = String
					.valueOf(number + 1);
			entry.setNumber(nextValue);
			xuHaoDao.update(entry);
		}
		return xuhao;
}

}
