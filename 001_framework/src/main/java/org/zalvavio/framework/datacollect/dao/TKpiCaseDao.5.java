package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
//声明一个组件
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

	@SuppressWarnings("rawtypes")
	public List<List<String>> findTeacherInfo(String rwid) {
		List<List<String>> retList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		try 
		{   
			List<String> tempList = new ArrayList<String>();
			StringBuffer teachers=new StringBuffer();
			List tList = new ArrayList();
			//教师总数
			teachers = newSql("count(*)", "", "19", rwid).append(" union all ")
			.append(newSql("count(*)", "", "22", rwid)).append(" union all ")
			.append(newSql("count(*)", "", "25", rwid)).append(" union all ")
			.append(newSql("count(*)", "", "27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			int xnzr =Integer.valueOf(tList.get(0).toString());
			int xnjk = Integer.valueOf(tList.get(1).toString());
			int xwjz = Integer.valueOf(tList.get(2).toString());
			int xwjk = Integer.valueOf(tList.get(3).toString());
			int xxhj = xnzr + xnjk + xwjk + xwjz;
			addList(tempList, "1", "教师总数", "未折算人数","未折算人数", "人数(人)",
					tList.get(0).toString(), tList.get(1).toString(), tList.get(2).toString(), tList.get(3).toString(), xxhj+"");
			retList.add(tempList);
			
			//教师总数比例
			tempList = new ArrayList<String>();
			addList(tempList, "2", "教师总数","未折算人数", "未折算人数",  "比例(%)");
			if (xxhj>0) {
				addList(tempList, df.format(xnzr*1.0/xxhj*100)+"%", df.format(xnjk*1.0/xxhj*100)+"%", 
						df.format(xwjz*1.0/xxhj*100)+"%", df.format(xwjk*1.0/xxhj*100)+"%");
			}else {
				addList(tempList, "0", "0", "0", "0");
			}
			tempList.add("-");
			retList.add(tempList);
			
			//折算后教师总数
			tempList = new ArrayList<String>();
			List tLists = new ArrayList();
			teachers = newSql("ifnull(sum(Cast(value11 as  DECIMAL)),0)", "", "26",  rwid)
					.append(" union all  ")
					.append(newSql("ifnull(sum(Cast(value11 as  DECIMAL)),0)", "", "28", rwid));
			tLists =getSession().createSQLQuery(teachers.toString()).list();
			double xwjzxs=0d;
			if (tLists.get(0)!=null) {
				xwjzxs = Double.valueOf(tLists.get(0).toString());
			}
			double xwjkxs=0d;
			if (tLists.get(1)!=null) {
				xwjkxs = Double.valueOf(tLists.get(1).toString());
			}
			int zsxxhj = xnzr+xnjk+ (int)Math.floor(xwjzxs/160) + (int)Math.floor(xwjkxs/160);
			addList(tempList, "3", "教师总数", "折算人数","折算人数", "人数(人)",
					String.valueOf(xnzr),String.valueOf(xnjk),String.valueOf((int)Math.floor(xwjzxs/160)), String.valueOf((int)Math.floor(xwjkxs/160)), String.valueOf(zsxxhj));
			retList.add(tempList);
			
			//折算后教师总数比例
			tempList = new ArrayList<String>();
			addList(tempList, "4", "教师总数", "折算人数","折算人数",  "比例(%)");
			if (zsxxhj>0) {
				addList(tempList, df.format(xnzr*1.0/(xnzr+xnjk+ (int)Math.floor(xwjzxs/160) + (int)Math.floor(xwjkxs/160))*100)+"%");
			}else {
				tempList.add("0");
			}
			addList(tempList, "-", "-", "-", "-");
			retList.add(tempList);
			
			//男教师人数
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			teachers = newSql("count(*)", "value4='男'", "19",  rwid)
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "22",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "25",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "5", "性别结构", "男","男", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nan0 = Integer.valueOf(tempList.get(5));
				int nan1 = Integer.valueOf(tempList.get(6));
				int nan2 = Integer.valueOf(tempList.get(7));
				int nan3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nan0+nan1+nan2+nan3+"");
				
			}
			retList.add(tempList);
			
			//男教师比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "6");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(0).toString());
					double xingbiebl = Double.valueOf(xingbie/xnzr)*100;
					tempList.set(5,df.format(xingbiebl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(1).toString());
					double xingbiebl = Double.valueOf(xingbie/xnjk)*100;
					tempList.set(6,df.format(xingbiebl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(2).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjz)*100;
					tempList.set(7,df.format(xingbiebl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(3).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjk)*100;
					tempList.set(8,df.format(xingbiebl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xingbie = Double.valueOf(tempList.get(9));
					double xingbiebl = Double.valueOf(xingbie/xxhj)*100;
					tempList.set(9,df.format(xingbiebl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//女教师人数
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			teachers = newSql("count(*)", "value4='女'", "19",  rwid)
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "22",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "25",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "7", "性别结构", "女","女", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nv0 = Integer.valueOf(tempList.get(5));
				int nv1 = Integer.valueOf(tempList.get(6));
				int nv2 = Integer.valueOf(tempList.get(7));
				int nv3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nv0+nv1+nv2+nv3+"");
				
			}
			retList.add(tempList);
			
			//女教师比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "8");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(0).toString());
					double xingbiebl = Double.valueOf(xingbie/xnzr)*100;
					tempList.set(5,df.format(xingbiebl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(1).toString());
					double xingbiebl = Double.valueOf(xingbie/xnjk)*100;
					tempList.set(6,df.format(xingbiebl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(2).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjz)*100;
					tempList.set(7,df.format(xingbiebl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(3).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjk)*100;
					tempList.set(8,df.format(xingbiebl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xingbie = Double.valueOf(tempList.get(9));
					double xingbiebl = Double.valueOf(xingbie/xxhj)*100;
					tempList.set(9,df.format(xingbiebl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄35岁及以下
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "9", "年龄结构", "35岁及以下","35岁及以下", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄35岁及以下比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "10");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄36-45岁
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "11", "年龄结构", "36-45岁","36-45岁", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄36-45岁比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "12");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄46-60岁
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "13", "年龄结构", "46-60岁","46-60岁", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄46-60岁比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "14");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄61岁及以上
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "15", "年龄结构", "61岁及以上","61岁及以上", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄61岁及以上比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "16");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			//高级职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13)) in('正高级','副高级')", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12)) in('正高级','副高级')", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10)) in('正高级','副高级')", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10)) in('正高级','副高级')", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "17", "专业技术职务结构", "高级","高级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//高级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "18");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//中级职务
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='中级'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='中级'", "22", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='中级'", "25", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='中级'", "27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "19", "专业技术职务结构", "中级","中级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//中级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "20");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//初级职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='初级'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='初级'", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='初级'", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='初级'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "21", "专业技术职务结构", "初级","初级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//初级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "22");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//无职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='无'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='无'","22", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='无'", "25", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='无'","27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "23", "专业技术职务结构", "其它","其它", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//无职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "24");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			
			//博士研究生学历
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value7='博士研究生'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='博士研究生'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士研究生'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士研究生'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "25", "学历结构", "博士研究生","博士研究生", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//博士研究生学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "26");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//硕士研究生学历
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value7='硕士研究生'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value7='硕士研究生'", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士研究生'", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士研究生'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "27", "学历结构", "硕士研究生","硕士研究生", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//硕士研究生学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "28");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//本科学历
			
			tempList = new ArrayList<String>();
			tList = new ArrayList<String>();
			teachers = newSql("count(*)", "value7='本科'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='本科'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='本科'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='本科'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "29", "学历结构", "本科","本科", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//本科学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "30");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//专科学历
			tempList = new ArrayList<String>();
			tList = new ArrayList<String>();
			
			teachers = newSql("count(*)", "value7='专科'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='专科'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='专科'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='专科'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "31", "学历结构", "专科","专科", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//专科学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "32");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//博士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='博士'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "33", "学位结构", "博士","博士", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//博士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "34");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//硕士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='硕士'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "35", "学位结构", "硕士","硕士", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//硕士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "36");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			//学士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='学士'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value8='学士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "37", "学位结构", "学士","学士", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//学士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "38");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			
			//双师素质
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value23='是'", "19",  rwid)
					.append(" union all ").append(newSql("count(*)", "value21='是'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "39", "双师素质", "双师素质","双师素质", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int shuangshi0 = Integer.valueOf(tempList.get(5));
				int shuangshi1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(shuangshi0+shuangshi1+"");
				
			}
			retList.add(tempList);
			
			//双师素质比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "40");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double shuangshi = Double.valueOf(tList.get(0).toString());
					double shuangshibl = Double.valueOf(shuangshi/xnzr)*100;
					tempList.set(5,df.format(shuangshibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double shuangshi = Double.valueOf(tList.get(1).toString());
					double shuangshibl = Double.valueOf(shuangshi/xnjk)*100;
					tempList.set(6,df.format(shuangshibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double shuangshi = Double.valueOf(tempList.get(9));
					double shuangshibl = Double.valueOf(shuangshi/xxhj)*100;
					tempList.set(9,df.format(shuangshibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//少数民族
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value6 not in('无','汉族')", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value6 not in('无','汉族')", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "41", "少数民族", "少数民族","少数民族", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("0");
				tempList.add("0");
				
				int minzu0 = Integer.valueOf(tempList.get(5));
				int minzu1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(minzu0+minzu1+"");
				
			}
			retList.add(tempList);
			
			//少数民族比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "42");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double minzu = Double.valueOf(tList.get(0).toString());
					double minzubl = Double.valueOf(minzu/xnzr)*100;
					tempList.set(5,df.format(minzubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double minzu = Double.valueOf(tList.get(1).toString());
					double minzubl = Double.valueOf(minzu/xnjk)*100;
					tempList.set(6,df.format(minzubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				tempList.set(7, "0.00");
				tempList.set(8, "0.00");
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double minzu = Double.valueOf(tempList.get(9));
					double minzubl = Double.valueOf(minzu/xxhj)*100;
					tempList.set(9,df.format(minzubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//专任青年教师（45岁以下）人数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(*)", "DATEDIFF(now(),value5)<45*365", "19",  rwid);
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "43", "专任青年教师（45岁以下）","人数(人)", "人数(人)","人数(人)");
				int xnzr45 =Integer.parseInt(tList.get(0).toString());
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
						
			}
			retList.add(tempList);
			//专任青年教师中研究生学历或硕士以上人数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(*)", "DATEDIFF(now(),value5)<45*365 and (value7 in ('硕士研究生','博士研究生') or value8 in ('硕士','博士'))", "19",  rwid);
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "44", "专任青年教师（45岁以下）","研究生学历或硕士以上人数 ",
					"研究生学历或硕士以上人数 ", "研究生学历或硕士以上人数 ");
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
						
			}
			retList.add(tempList);
			
			//专任青年教师中研究生学历或硕士以上比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "45");
			tempList.set(2, "研究生学历或硕士以上比例");
			tempList.set(3, "研究生学历或硕士以上比例");
			tempList.set(4, "研究生学历或硕士以上比例");
			
			if (tList!=null&&tList.size()>0) {
				if (xnzr45!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double yjs = Double.valueOf(tList.get(0).toString());
					double yjsbl = Double.valueOf(yjs/xnzr45)*100;
					tempList.set(5,df.format(yjsbl)+"%");
				}else {
					tempList.set(5,"0");
				}
			 }
			retList.add(tempList);
			
			//授课课程总数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(distinct value7)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "46", "授课情况", "课程","课程", "总数");
			 int xnzr1 = 0;
			 int xnjk1 = 0;
			 int xwjz1 = 0;
			 int xwjk1 = 0;
			 int xxhj1 = 0;
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(1)!=null) {
						tempList.add(tList.get(1).toString());
					}else {
						tempList.add("0");
					}
					if (tList.get(2)!=null) {
						tempList.add(tList.get(2).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(3)!=null) {
						tempList.add(tList.get(3).toString());
					}else {
						tempList.add("0");
					}
					 xnzr1 = Integer.valueOf(tempList.get(5));
					 xnjk1 = Integer.valueOf(tempList.get(6));
					 xwjz1 = Integer.valueOf(tempList.get(7));
					 xwjk1 = Integer.valueOf(tempList.get(8));
					 xxhj1 = xnzr1 + xnjk1 + xwjz1 + xwjk1;
					tempList.add(String.valueOf(xxhj1));
						
			}
			retList.add(tempList);
			
			//授课课程比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "47");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xxhj1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(0).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(5,df.format(kechengbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(1).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(6,df.format(kechengbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(2).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(7,df.format(kechengbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(3).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(8,df.format(kechengbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				tempList.set(9, "-");
			 }
			retList.add(tempList);
			
			
			
			//A类课程
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(distinct value7)", "value9 like '%A类%'", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "48", "授课情况", "课程类型","A类", "总数");
			
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(1)!=null) {
						tempList.add(tList.get(1).toString());
					}else {
						tempList.add("0");
					}
					if (tList.get(2)!=null) {
						tempList.add(tList.get(2).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(3)!=null) {
						tempList.add(tList.get(3).toString());
					}else {
						tempList.add("0");
					}
					
					int kecheng0 = Integer.valueOf(tempList.get(5));
					int kecheng1 = Integer.valueOf(tempList.get(6));
					int kecheng2 = Integer.valueOf(tempList.get(7));
					int kecheng3 = Integer.valueOf(tempList.get(8));
					
					tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
				}
				retList.add(tempList);
				
				//A类课程比例
				tempList = new ArrayList<String>(tempList);
				tempList.set(0, "49");
				tempList.set(4, "比例(%)");
				if (tList!=null&&tList.size()>0) {
					if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(0).toString());
						double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
						tempList.set(5,df.format(kechengbl)+"%");
					}else {
						tempList.set(5,"0");
					}
					
					if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(1).toString());
						double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
						tempList.set(6,df.format(kechengbl)+"%");
					}else {
						tempList.set(6,"0");
					}
					
					if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(2).toString());
						double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
						tempList.set(7,df.format(kechengbl)+"%");
					}else {
						tempList.set(7,"0");
					}
					
					if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(3).toString());
						double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
						tempList.set(8,df.format(kechengbl)+"%");
					}else {
						tempList.set(8,"0");
					}
					
					if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
						double kecheng = Double.valueOf(tempList.get(9));
						double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
						tempList.set(9,df.format(kechengbl)+"%");
					}else {
						tempList.set(9,"0");
					}
				 }
				retList.add(tempList);
				
				//B类课程
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				
				teachers = newSql("count(distinct value7)", "value9 like '%B类%'", "20",  rwid)
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "23",  rwid))
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "26",  rwid))
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "28",  rwid));
				tList =getSession().createSQLQuery(teachers.toString()).list();
				
				addList(tempList, "50", "授课情况", "课程类型","B类", "总数");
				
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null) {
							tempList.add(tList.get(0).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(1)!=null) {
							tempList.add(tList.get(1).toString());
						}else {
							tempList.add("0");
						}
						if (tList.get(2)!=null) {
							tempList.add(tList.get(2).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(3)!=null) {
							tempList.add(tList.get(3).toString());
						}else {
							tempList.add("0");
						}
						
						int kecheng0 = Integer.valueOf(tempList.get(5));
						int kecheng1 = Integer.valueOf(tempList.get(6));
						int kecheng2 = Integer.valueOf(tempList.get(7));
						int kecheng3 = Integer.valueOf(tempList.get(8));
						
						tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
					}
					retList.add(tempList);
					
					//B类课程比例
					tempList = new ArrayList<String>(tempList);
					tempList.set(0, "51");
					tempList.set(4, "比例(%)");
					if (tList!=null&&tList.size()>0) {
						if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(0).toString());
							double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
							tempList.set(5,df.format(kechengbl)+"%");
						}else {
							tempList.set(5,"0");
						}
						
						if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(1).toString());
							double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
							tempList.set(6,df.format(kechengbl)+"%");
						}else {
							tempList.set(6,"0");
						}
						
						if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(2).toString());
							double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
							tempList.set(7,df.format(kechengbl)+"%");
						}else {
							tempList.set(7,"0");
						}
						
						if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(3).toString());
							double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
							tempList.set(8,df.format(kechengbl)+"%");
						}else {
							tempList.set(8,"0");
						}
						
						if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
							double kecheng = Double.valueOf(tempList.get(9));
							double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
							tempList.set(9,df.format(kechengbl)+"%");
						}else {
							tempList.set(9,"0");
						}
					 }
					retList.add(tempList);
					
					//C类课程
					tempList = new ArrayList<String>();
					tList = new  ArrayList();
					
					teachers = newSql("count(distinct value7)", "value9 like '%C类%'", "20",  rwid)
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "23",  rwid))
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "26",  rwid))
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "28",  rwid));
					tList =getSession().createSQLQuery(teachers.toString()).list();
					
					addList(tempList, "52", "授课情况", "课程类型","C类", "总数");
					
						if (tList!=null&&tList.size()>0) {
							if (tList.get(0)!=null) {
								tempList.add(tList.get(0).toString());
							}else {
								tempList.add("0");
							}
							
							if (tList.get(1)!=null) {
								tempList.add(tList.get(1).toString());
							}else {
								tempList.add("0");
							}
							if (tList.get(2)!=null) {
								tempList.add(tList.get(2).toString());
							}else {
								tempList.add("0");
							}
							
							if (tList.get(3)!=null) {
								tempList.add(tList.get(3).toString());
							}else {
								tempList.add("0");
							}
							
							int kecheng0 = Integer.valueOf(tempList.get(5));
							int kecheng1 = Integer.valueOf(tempList.get(6));
							int kecheng2 = Integer.valueOf(tempList.get(7));
							int kecheng3 = Integer.valueOf(tempList.get(8));
							
							tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
						}
						retList.add(tempList);
						
						//C类课程比例
						tempList = new ArrayList<String>(tempList);
						tempList.set(0, "53");
						tempList.set(4, "比例(%)");
						if (tList!=null&&tList.size()>0) {
							if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(0).toString());
								double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
								tempList.set(5,df.format(kechengbl)+"%");
							}else {
								tempList.set(5,"0");
							}
							
							if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(1).toString());
								double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
								tempList.set(6,df.format(kechengbl)+"%");
							}else {
								tempList.set(6,"0");
							}
							
							if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(2).toString());
								double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
								tempList.set(7,df.format(kechengbl)+"%");
							}else {
								tempList.set(7,"0");
							}
							
							if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(3).toString());
								double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
								tempList.set(8,df.format(kechengbl)+"%");
							}else {
								tempList.set(8,"0");
							}
							
							if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
								double kecheng = Double.valueOf(tempList.get(9));
								double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
								tempList.set(9,df.format(kechengbl)+"%");
							}else {
								tempList.set(9,"0");
							}
						 }
						retList.add(tempList);
						
						//公共基础课
						tempList = new ArrayList<String>();
						tList = new  ArrayList();
						
						teachers = newSql("count(distinct value7)", "value10='公共基础课'", "20",  rwid)
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "23",  rwid))
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "26",  rwid))
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "28",  rwid));
						tList =getSession().createSQLQuery(teachers.toString()).list();
						
						addList(tempList, "54", "授课情况", "课程属性","公共基础课", "数量（门）");
						
							if (tList!=null&&tList.size()>0) {
								if (tList.get(0)!=null) {
									tempList.add(tList.get(0).toString());
								}else {
									tempList.add("0");
								}
								
								if (tList.get(1)!=null) {
									tempList.add(tList.get(1).toString());
								}else {
									tempList.add("0");
								}
								if (tList.get(2)!=null) {
									tempList.add(tList.get(2).toString());
								}else {
									tempList.add("0");
								}
								
								if (tList.get(3)!=null) {
									tempList.add(tList.get(3).toString());
								}else {
									tempList.add("0");
								}
								
								int kecheng0 = Integer.valueOf(tempList.get(5));
								int kecheng1 = Integer.valueOf(tempList.get(6));
								int kecheng2 = Integer.valueOf(tempList.get(7));
								int kecheng3 = Integer.valueOf(tempList.get(8));
								
								tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
							}
							retList.add(tempList);
							
							//公共基础课比例
							tempList = new ArrayList<String>(tempList);
							tempList.set(0, "53");
							tempList.set(4, "比例(%)");
							if (tList!=null&&tList.size()>0) {
								if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(0).toString());
									double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
									tempList.set(5,df.format(kechengbl)+"%");
								}else {
									tempList.set(5,"0");
								}
								
								if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(1).toString());
									double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
									tempList.set(6,df.format(kechengbl)+"%");
								}else {
									tempList.set(6,"0");
								}
								
								if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(2).toString());
									double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
									tempList.set(7,df.format(kechengbl)+"%");
								}else {
									tempList.set(7,"0");
								}
								
								if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(3).toString());
									double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
									tempList.set(8,df.format(kechengbl)+"%");
								}else {
									tempList.set(8,"0");
								}
								
								if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
									double kecheng = Double.valueOf(tempList.get(9));
									double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
									tempList.set(9,df.format(kechengbl)+"%");
								}else {
									tempList.set(9,"0");
								}
							 }
							retList.add(tempList);
							
							//专业技能课
							tempList = new ArrayList<String>();
							tList = new  ArrayList();
							
							teachers = newSql("count(distinct value7)", "value10='专业技能课'", "20",  rwid)
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "23",  rwid))
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "26",  rwid))
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "28",  rwid));
							tList =getSession().createSQLQuery(teachers.toString()).list();
							
							addList(tempList, "54", "授课情况", "课程属性","专业技能课", "数量（门）");
							
								if (tList!=null&&tList.size()>0) {
									if (tList.get(0)!=null) {
										tempList.add(tList.get(0).toString());
									}else {
										tempList.add("0");
									}
									
									if (tList.get(1)!=null) {
										tempList.add(tList.get(1).toString());
									}else {
										tempList.add("0");
									}
									if (tList.get(2)!=null) {
										tempList.add(tList.get(2).toString());
									}else {
										tempList.add("0");
									}
									
									if (tList.get(3)!=null) {
										tempList.add(tList.get(3).toString());
									}else {
										tempList.add("0");
									}
									
									int kecheng0 = Integer.valueOf(tempList.get(5));
									int kecheng1 = Integer.valueOf(tempList.get(6));
									int kecheng2 = Integer.valueOf(tempList.get(7));
									int kecheng3 = Integer.valueOf(tempList.get(8));
									
									tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
								}
								retList.add(tempList);
								
								//专业技能课比例
								tempList = new ArrayList<String>(tempList);
								tempList.set(0, "53");
								tempList.set(4, "比例(%)");
								if (tList!=null&&tList.size()>0) {
									if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(0).toString());
										double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
										tempList.set(5,df.format(kechengbl)+"%");
									}else {
										tempList.set(5,"0");
									}
									
									if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(1).toString());
										double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
										tempList.set(6,df.format(kechengbl)+"%");
									}else {
										tempList.set(6,"0");
									}
									
									if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(2).toString());
										double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
										tempList.set(7,df.format(kechengbl)+"%");
									}else {
										tempList.set(7,"0");
									}
									
									if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(3).toString());
										double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
										tempList.set(8,df.format(kechengbl)+"%");
									}else {
										tempList.set(8,"0");
									}
									
									if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
										double kecheng = Double.valueOf(tempList.get(9));
										double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
										tempList.set(9,df.format(kechengbl)+"%");
									}else {
										tempList.set(9,"0");
									}
								 }
								retList.add(tempList);
				//授课教师人数
			tList = new ArrayList<String>();
			teachers = newSql("count(distinct value2)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			double xnzrke1 = Double.valueOf(tList.get(0).toString());
			double xnzrke2 = Double.valueOf(tList.get(1).toString());
			double xnzrke3 = Double.valueOf(tList.get(2).toString());
			double xnzrke4 = Double.valueOf(tList.get(3).toString());
			double xxhzcount = xnzrke1+xnzrke2+xnzrke3+xnzrke4;
			
			//授课学时合计
			tList = new ArrayList<String>();
			teachers = newSql("ifnull(sum(cast(value13 as  DECIMAL)),0)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value13 as  DECIMAL)),0)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			double shouke1 = Double.valueOf(tList.get(0).toString());
			double shouke2 = Double.valueOf(tList.get(1).toString());
			double shouke3 = Double.valueOf(tList.get(2).toString());
			double shouke4 = Double.valueOf(tList.get(3).toString());
			double shoukeTotal = shouke4+shouke1+shouke2+shouke3;
			tempList = new ArrayList<String>();
			
			addList(tempList, "56", "授课情况", "平均教学工作量(学时)","平均教学工作量(学时)", "平均教学工作量(学时)");
			
				if (tList!=null&&tList.size()>0) {
					
					if (xnzr!=0&&Double.valueOf(tList.get(0).toString())>0&&xnzrke1>0) {
						double shouke = Double.valueOf(tList.get(0).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke1);
						tempList.add(5,df.format(shoukebl)+"");
					}else {
						tempList.add(5,"0");
					}
					
					if (xnjk!=0&&Double.valueOf(tList.get(1).toString())>0&&xnzrke2>0) {
						double shouke = Double.valueOf(tList.get(1).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke2);
						tempList.add(6,df.format(shoukebl)+"");
					}else {
						tempList.add(6,"0");
					}
					
					if (xwjz!=0&&Double.valueOf(tList.get(2).toString())>0&&xnzrke3>0) {
						double shouke = Double.valueOf(tList.get(2).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke3);
						tempList.add(7,df.format(shoukebl)+"");
					}else {
						tempList.add(7,"0");
					}
					
					if (xwjk!=0&&Double.valueOf(tList.get(3).toString())>0&&xnzrke4>0) {
						double shouke = Double.valueOf(tList.get(3).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke4);
						tempList.add(8,df.format(shoukebl)+"");
					}else {
						tempList.add(8,"0");
					}
					
					
					if (xxhj!=0&&shoukeTotal!=0) {
						double shoukebl = Double.valueOf(shoukeTotal/xxhzcount);
						tempList.add(9,df.format(shoukebl)+"");
					}else {
						tempList.add(9,"0");
					}
					
				}
				retList.add(tempList);
				//平均周学时（不统计）
				
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				addList(tempList, "57", "授课情况", "平均周学时(按38周)","平均周学时(按38周)", "平均周学时(按38周)");
					for (int i = 0; i < 5; i++) {
						tempList.add("-");
					}
						
				
				retList.add(tempList);
				//高级职务教师占专任教师比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value13 in('正高级','副高级')", "19",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "58", "具有高级职务教师占专任教师的比例","具有高级职务教师占专任教师的比例", "具有高级职务教师占专任教师的比例", "具有高级职务教师占专任教师的比例");
					addList(tempList, "-", "-", "-", "-", "-");
					if (tList!=null&&tList.size()>0&&Integer.valueOf(tList.get(0).toString())>0) {
						tempList.set(5, df.format(Double.parseDouble(tList.get(0).toString())/xnzr*100)+"%");
					}else {
						tempList.set(5, "0");
					}
				retList.add(tempList);
				//双师型专任教师比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value23='是'", "19",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "59", "双师型专任教师数/专任教师数", "双师型专任教师数/专任教师数","双师型专任教师数/专任教师数", "双师型专任教师数/专任教师数");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null&&xnzr>0&&Double.parseDouble(tList.get(0).toString())>0) {
							tempList.add(df.format(Double.parseDouble(tList.get(0).toString())/xnzr*100)+"%");
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
					}
					
				retList.add(tempList);
				//有专业带头人的专业数占专业总数比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql(" value1", "", "67",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				int major =0;
				major = Integer.parseInt(tList.get(0).toString());
				
				tList = new ArrayList();
				teachers = newSql("count(distinct value2)", "", "30",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "60", "具有专业带头人的专业数占设置专业总数比例（%）", "具有专业带头人的专业数占设置专业总数比例（%）","具有专业带头人的专业数占设置专业总数比例（%）", "具有专业带头人的专业数占设置专业总数比例（%）");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null&&Integer.parseInt(tList.get(0).toString())>0&&major>0) {
							tempList.add(df.format(Double.parseDouble(tList.get(0).toString())/major*100)+"%");
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
					}
					
				retList.add(tempList);
				//专任教师获技术专利数比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(distinct(value19))", "value19<>''", "21",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "61", "专任教师获技术专利数/专任教师数", "专任教师获技术专利数/专任教师数","专任教师获技术专利数/专任教师数", "专任教师获技术专利数/专任教师数");
					if (tList!=null&&tList.size()>0) {
						if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
							double zhuanli = Double.valueOf(tList.get(0).toString());
							double zhuanlibl = Double.valueOf(zhuanli/xnzr)*100;
							tempList.add(5,df.format(zhuanlibl)+"%");
						}else {
							tempList.add(5,"0");
						}
						
						for (int i = 0; i < 4; i++) {
							tempList.add("-");
						}
						
							
				}
				retList.add(tempList);
				//省级及以上教学名师
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value24 in('国家级','省部级')", "19",  rwid)
						.append(" union all ")
						.append(newSql("count(*)", "value22 in('国家级','省部级')", "22",  rwid));
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "62", "获得省级及以上教学名师奖数（人）", "获得省级及以上教学名师奖数（人）","获得省级及以上教学名师奖数（人）", "获得省级及以上教学名师奖数（人）");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null) {
							tempList.add(tList.get(0).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(1)!=null) {
							tempList.add(tList.get(1).toString());
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						
						int mingshi0 = Integer.valueOf(tempList.get(5));
						int mingshi1 = Integer.valueOf(tempList.get(6));
					
						
						tempList.add(mingshi0+mingshi1+"");
						
					}
			
			retList.add(tempList);
			//兼职教师专业技能课工作量占比
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "26",  rwid)
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "value10='专业技能课'", "26",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "63", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)","兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)");
			addList(tempList, "-", "-", "-", "-", "-");
				if (tList!=null&&tList.size()>0&&tList.get(0)!=null&&tList.get(1)!=null&&Double.parseDouble(tList.get(0).toString())>0&&Double.parseDouble(tList.get(1).toString())>0) {
					String gzbl = df.format(Double.parseDouble(tList.get(1).toString())/Double.parseDouble(tList.get(0).toString())*100);
					tempList.set(7,gzbl+"%");
				}else {
					tempList.set(7,"0");
				}
			retList.add(tempList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retList;
	}
}
