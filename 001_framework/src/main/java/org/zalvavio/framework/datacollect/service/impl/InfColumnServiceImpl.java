/*
 * Mostly forwards calls to InfColumnDao and TVersionDao, and getRid turns the DAO's id into a
 * String. isonekeytofillin combines the current task id, the school's province and the column
 * counts to see how many columns of a table's saved row still hold a value other than "0" or "无".
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvavio.framework.datacollect.dao.InfColumnDao;
import org.zalvavio.framework.datacollect.dao.TVersionDao;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InfColumnServiceImpl  implements InfColumnService{
	@Autowired
    private InfColumnDao infColumnDao;
	@Autowired
	private TVersionDao  tVersionDao ;
	@Autowired
	protected TSchoolService tSchoolService ;

	@Override
	public List<Object[]> selectInfColumns(String tab_ename,String sf){
		return infColumnDao.selectInfColumns(tab_ename,sf);
	}

	@Override
	public void addInfColumns(String sql){
		infColumnDao.addInfColumns(sql);
	}

	@Override
	public String gettaskid() {
		return tVersionDao.gettaskid();
	}

	@Override
	public String getschoolyear() {
		return tVersionDao.getschoolyear();
	}

	@Override
	public String  getaddtaskid() {
		return tVersionDao.getaddtaskid();
	}
	@Override
	public String getversionid() {
		return tVersionDao.getVersionid();
	}

	@Override
	public String getRid(){
		return infColumnDao.getRid()+"";
	}

	@Override
	public int getExcelNum(String tableName) {
		return infColumnDao.getExcelNum(tableName);
	}

	@Override
	public Map<String,Object> isonekeytofillin(String tableName){
		// Defaults are bool=false and stat=true. isNull is true when the table has no row for the
		// current task.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("bool", false);
		map.put("stat", true);
		//查询taskid
		String ttaskid=tVersionDao.gettaskid();
		//查询是否有该数据
		map.put("isNull", infColumnDao.isTableData(tableName, ttaskid)<1);
		if(infColumnDao.isTableData(tableName, ttaskid) <1 ) return map;
		//得到学校省份
		String sf=tSchoolService.fingSchoolsf();
		// Replaces every '省' with '版' to match the COL_AREA naming.
		sf=sf.replace('省','版');
		//得到表头Str,number数量
		String sql="(`COL_AREA` = '"+sf+"' OR `COL_AREA` = '')";
		if("".equals(sf)){
			sql="`COL_AREA` = ''";
		}
		Integer strNum=infColumnDao.getStrNum(tableName,sql);
		Integer numberNum=infColumnDao.getNumberNum(tableName,sql);
		//总计数
		int columnCount=numberNum+strNum;
		Object[] rowData=infColumnDao.getTableData(tableName, ttaskid);
		//值为"0"或"无"的列，从对应数量中减一
		for(int i=10;i<rowData.length ;i++){
			if(String.valueOf(rowData[i]).equals("0")) numberNum--;
			if(String.valueOf(rowData[i]).equals("无")) strNum--;
		}
		System.out.print(columnCount-(strNum+numberNum)<=columnCount/2);
		// A nonzero remainder sets stat=false, and zero sets stat=true. Both set bool=true and
		// userId to rowData[4].
		if((strNum+numberNum) !=0){
			map.put("userId", rowData[4]);
			map.put("bool", true);
			map.put("stat", false);
		}else{
			map.put("userId", rowData[4]);
			map.put("bool", true);
			map.put("stat", true);
		}
		map.put("isCount",(strNum+numberNum)!=0);
		return map;
	}
}
