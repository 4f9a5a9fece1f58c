package org.zalvavio.framework.datacollect.dao;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * Repository for TKpiXspz keyed by a String id. The method below ignores the mapped entity and
 * runs native SQL through the current Hibernate session.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {

	/**
	 * Builds the teacher staffing statistics rows for a task and a school.
	 * Each row holds an index, three label columns and five value columns
	 * (treportdata19, treportdata22, treportdata25, treportdata27 and their total).
	 */
	public List findszdw(String rwid, String schoolId) throws Exception {
		// Rows are appended in a fixed order, numbered "1" to "19" in their first entry, and all
		// 19 are present only when no exception occurs. A complete row holds nine strings: the
		// number, three labels and five value columns.
		List retList = new ArrayList();
		try {

			List<String> tempList = new ArrayList<String>();

			StringBuffer teachers = new StringBuffer();
			List tList = new ArrayList();
			tempList.add("1");
			tempList.add("教师总数");
			tempList.add("未折算人数");
			tempList.add("人数");
			// The five "-" entries keep this row the same width as the computed rows, so every
			// column position lines up.
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("教师总数");
			tempList.add("未折算人数");
			tempList.add("比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("教师总数");
			tempList.add("折算人数");
			tempList.add("人数");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("教师总数");
			tempList.add("折算人数");
			tempList.add("比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			// 		----高级----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Each union branch is an ungrouped count(*), so it returns a row with 0 even when
			// nothing matches. The fifth branch adds the other three tables' counts, as scalar
			// subqueries, onto the treportdata19 count, giving the total. For example, 2, 1, 0 and
			// 3 give 6. The title column differs per table: value13 in treportdata19, value12 in
			// treportdata22, value10 in treportdata25 and treportdata27. Only status '4' rows of
			// the given task and school are counted.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " " + " union all " +
							" select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " " + " union all " +
									" select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " " + " union all " +
											" select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " " + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			// Every subquery in the statement reuses :rwid and :schoolId, so binding these two
			// names covers all of them. For a single-column native query, list() yields one scalar
			// per result row, which toString turns into the displayed text.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("5");
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("人数");
			// Only non-emptiness is checked before the five positional reads. They take the result
			// rows in the order treportdata19, treportdata22, treportdata25, treportdata27, then
			// the total. If the list comes back empty, the row keeps only its number and three
			// labels: four entries instead of nine.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Each of the first four branches yields one percentage string. It takes count*100 as
			// decimal(18,2), divides it by that table's status '4' row count for the same task and
			// school, casts the result back to decimal(18,2), turns it into varchar and appends
			// '%'. For example, 3 matching rows out of 8 gives 300.00/8 = 37.50, returned as
			// "37.50%". The fifth branch does the same with the summed matching counts over the
			// summed status '4' counts of all four tables. For example, 6 of 24 gives 600.00/24 =
			// "25.00%". When a divisor is 0 the CASE replaces it with 1. The numerator is then 0
			// as well, so the result is "0.00%".
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select cast(count(*)+(select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") as decimal(18,2))" +
											" from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%'"
			);

			// Binds the same two parameters. The result rows are percentage strings, not numbers.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("6");
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				// A value of "0.00%" is shown as "0", the same as a null. A genuine zero share and
				// a table with no status '4' rows therefore look identical. Any other percentage
				// string is passed through unchanged.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			//		--- 中级-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '中级' match is an exact equality on the same per-table columns as the senior
			// block. The union layout is the same five rows: four tables, then the total.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			// The result is read positionally in the same order as the senior count row.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("7");
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The same percentage form as the senior ratio, applied to '中级'. The fifth branch
			// divides the combined count by the combined status '4' rows of the four tables.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%'"
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("8");
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				// "0.00%" and null both become "0", as in the senior ratio row.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			
			//		--- 初级-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '初级' block repeats the same five-row union layout, with an exact match on the
			// per-table title column.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			// The result is read positionally in the same order as the senior count row.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("9");
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The same percentage form applied to '初级'. A zero divisor is replaced by 1, giving
			// "0.00%".
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%' "
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("10");
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				// "0.00%" and null both become "0", as in the senior ratio row.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			//		--- 无-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Only titles exactly equal to '无' are counted in rows 11 and 12, despite the '其它'
			// label. A title outside 正高级, 副高级, 中级, 初级 and 无 falls into none of rows 5 to 12.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			// The result is read positionally in the same order as the senior count row.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("11");
			tempList.add("专业技术职务结构");
			tempList.add("其它");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The same percentage form applied to titles equal to '无'.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%' "
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("12");
			tempList.add("专业技术职务结构");
			tempList.add("其它");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				// "0.00%" and null both become "0", as in the senior ratio row.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			
			
			// 双师素质
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Only treportdata19 (value22) and treportdata22 (value20) are queried, with an exact
			// match on '是'. The union therefore returns three rows: the two counts, then their sum
			// computed as a scalar subquery added onto the treportdata19 count.
			teachers = new StringBuffer("select count(*) from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId "
							+ " union all " + 
							" select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId "
							+ " union all " + 
							" select count(*)+(select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId)" +
									"from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId"
										);
			// Three result rows are expected: treportdata19, treportdata22, then their sum.
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("13");
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				// The treportdata25 and treportdata27 columns are filled with "-" because no count
				// for those tables is fetched. The third query row, the sum, goes into the fifth
				// value column.
				tempList.add("-");
				tempList.add("-"); 
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			
			// Three branches here: the treportdata19 share, the treportdata22 share, then a
			// combined share. Each one uses the same decimal(18,2) percentage form and replaces a
			// zero divisor with 1.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value22='是' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value20='是' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
		 
									
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId)" +
									"from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId)*100 as decimal(18,2))/"+
		 
									"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId)" +
									" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId)" +
									" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%'"
									); 
			// Three result rows are expected: the two per-table shares, then the combined share.
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("14");
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("比例");
			
			if (tList != null && tList.size() > 0) {
				// "0.00%" and null both become "0". Only the first two shares and the combined
				// share are read.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				// Same column layout as the count row above. The third result row is the combined
				// share and is placed in the last value column.
				tempList.add("-");
				tempList.add("-");
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			
			
			retList.add(tempList);
			
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			tempList.add("15");
			tempList.add("具有高级职务教师占专任教师的比例");
			tempList.add("具有高级职务教师占专任教师的比例");
			tempList.add("具有高级职务教师占专任教师的比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			tempList.add("16");
			tempList.add("具有双师素质专任教师数/专任教师数");
			tempList.add("具有双师素质专任教师数/专任教师数");
			tempList.add("具有双师素质专任教师数/专任教师数");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Row 17 counts distinct non-empty value19 entries in treportdata21, so a repeated
			// value is counted once. That count is multiplied by 100 and divided by the status '4'
			// row count of treportdata19, with 1 used when that count is 0. The result is cast to
			// decimal(18,2) and suffixed with '%'.
			teachers = new StringBuffer(" select cast(cast((select count(distinct(value19))*100 from treportdata21 where value19<>'' and status='4' and task_id=:rwid and school_id=:schoolId)/" +
					"(case when " +
					"(select count(*) from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%'" );
			// A single row is expected, holding the one percentage string.
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("17");
			tempList.add("专任教师获技术专利数/专任教师数");
			tempList.add("专任教师获技术专利数/专任教师数");
			tempList.add("专任教师获技术专利数/专任教师数");
			if (tList != null && tList.size() > 0) {
				// "0.00%" and null become "0". Any other string is shown as returned.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				// These four "-" are added only when the query returned a row. With an empty
				// result, the row keeps just its number and three labels.
				for(int i=0;i<4;i++){
					tempList.add("-");
				}
			}
			retList.add(tempList);
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Row 18 matches value23 in treportdata19 and value21 in treportdata22 against '国家级'
			// and '省部级'. The third branch is a select without FROM that adds the two subqueries,
			// so it always yields exactly one row.
			teachers = new StringBuffer("select count(*) from treportdata19 where value23 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId union all " +
					"select count(*) from treportdata22 where value21 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId union all " +
					" select (select count(*) from treportdata19 where value23 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId)" +
					"+(select count(*) from treportdata22 where value21 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId)");
			// Three result rows are expected: treportdata19, treportdata22, then their sum.
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("18");
			tempList.add("省级及以上教学名师数");
			tempList.add("省级及以上教学名师数");
			tempList.add("省级及以上教学名师数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) { 
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				// No counts are fetched for treportdata25 and treportdata27, so their columns hold
				// "-". The summed count from the third result row fills the last column.
				tempList.add("-");
				tempList.add("-");
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			retList.add(tempList);
			
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			tempList.add("19");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
		} catch (Exception e) {
			// Any exception from any query is printed and not rethrown. The method then returns
			// only the rows added before the failure. The row being built at that moment is
			// dropped, because each row is added to retList only after its query has been read.
			e.printStackTrace();

		}
		return retList;
	}
 
}
