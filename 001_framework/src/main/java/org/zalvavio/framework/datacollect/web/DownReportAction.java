/*
 * Builds one spreadsheet for a task id and hands back its generated file name. download() asks the
 * result service for every report tied to rwId and files each report's rows and name into a
 * FreeMarker model, keyed by the report's section number. Any section the task did not supply gets
 * its configured title and a shared empty list. It then fills in the group headings, renders
 * down_report.ftl from the webapp root into a timestamped .xls under imp, and passes the file name
 * to Struts2Utils.renderText. rwId must be set before download runs; the other CRUD overrides do
 * nothing.
 */
package org.zalvavio.framework.datacollect.web;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Named results for this action. download() renders its own output and returns null, so it never
 * selects any of them.
 */
@Results({
	@Result(name="reload", location = "down_report.action", type="redirect"),
	@Result(name="downLoad", location = "/datacollect/downLoad.ftl", type="redirect"),
	@Result(name="impSuccess", location = "/datacollect/imp_success.ftl", type="freemarker")
	})
public class DownReportAction extends CrudActionSupport<TBbcjJgb> {

	private static final long serialVersionUID = 8538531457234167209L;
	// Gives download the reports for a task through getBbByRwId, and each report's rows through
	// findCjjgData.
	@Autowired
	private TBbcjJgbService tBbcjJgbService;
	// Gives download, through getBbpz, the map from section number to configured title, used
	// wherever the task supplied nothing.
	@Autowired
	private TBbpzCjbbpzbService tBbpzCjbbpzbService;
	
	//======================================================
	// 页面属性
	//======================================================
	/**
	 * 规则主键数组
	 */
	private String[] brIdArr;
	// Overwritten with each report's name as download loops, so afterwards it holds the name of
	// the last report row.
	private String name;
	// download replaces this with the single empty list that serves as the default for every
	// missing section.
	private List list; 


	/** 结果消息*/
	public String succesMsg;
	// Template model, rebuilt from scratch on every download call; keys must match the names used
	// in down_report.ftl exactly.
	public Map<String, Object> dataMap;
	// Task id passed to both result-service queries; download reads it and never changes it.
	public String rwId;
	/** 报表名称*/
	public String bbName;
	/**
	 * 下载
	 */
	public String download(){
		
		// The whole build sits in one try. Any exception is printed and download still returns
		// null, so the caller gets no file name.
		try {
			
		
		// Filesystem path of the webapp root. The template is loaded from here and the output goes
		// to its imp subfolder.
		String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
		succesMsg = "";

		dataMap = new HashMap<String, Object>();
		
		// Each row is read as [0] the report id for findCjjgData, [1] the report name (cast to
		// String), and [2] the section number.
		List<Object[]> bbList = tBbcjJgbService.getBbByRwId(rwId);
	
		// Looked up by the same section-number strings as obj[2] (for example "6.1.1"), plus
		// parent numbers such as "6" and "6.1".
		Map<Object, String> map = tBbpzCjbbpzbService.getBbpz();
		// A null or empty report list skips the loop, so every section then gets its configured
		// title and the empty list.
		if(bbList!=null && bbList.size()>0){
			for(Object[] obj:bbList){
				name = (String)obj[1];
				// Queried for every row, including rows whose section number matches no branch
				// below; such data is dropped.
				List<List> list =  tBbcjJgbService.findCjjgData((String)obj[0],rwId);
				// obj[2] is compared with String.equals, so it must be a String equal to the
				// literal; a numeric type or "1.10" would match nothing. Each match sets two keys,
				// "<key>List" to the rows and "<key>" to the report name. For example, a row
				// {"a","Staff","2.1"} sets jbqk21List to its rows and jbqk21 to "Staff". If two
				// rows share a section, the later one wins in dataMap, but both names are appended
				// to succesMsg.
				if("1.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xm11List", list);
					dataMap.put("xm11", obj[1]);
				}else if("1.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("lx12List", list);
					dataMap.put("lx12", obj[1]);
					
				}else if("1.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xsjh13List", list);
					dataMap.put("xsjh13", obj[1]);
				}else if("1.4".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zsfs14List", list);
					dataMap.put("zsfs14", obj[1]);
				}else if("1.5".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("qzxs15List", list);
					dataMap.put("qzxs15", obj[1]);
				}else if("1.6".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jgsz16List", list);
					dataMap.put("jgsz16", obj[1]);
				}else if("2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jbqk21List", list);
					dataMap.put("jbqk21", obj[1]);
				}else if("2.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("cyjxlxxs22List", list);
					dataMap.put("cyjxlxxs22", obj[1]);
				}else if("3.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zdjzmj31List", list);
					dataMap.put("zdjzmj31", obj[1]);
				}else if("3.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("gctszl32List", list);
					dataMap.put("gctszl32", obj[1]);
				}else if("3.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("ylsdmtjsyysjf33List", list);
					dataMap.put("ylsdmtjsyysjf33", obj[1]);
				}else if("3.4".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xyw34List", list);
					dataMap.put("xyw34", obj[1]);
				}else if("3.5".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("gdzc35List", list);
					dataMap.put("gdzc35", obj[1]);
				}else if("4.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnsjjd41List", list);
					dataMap.put("xnsjjd41", obj[1]);
				}else if("4.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwsxjd42List", list);
					dataMap.put("xwsxjd42", obj[1]);
				}else if("4.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zyjnjdjg43List", list);
					dataMap.put("zyjnjdjg43", obj[1]);
				}else if("5.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jfsr51List", list);
					dataMap.put("jfsr51", obj[1]);
				}else if("5.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jfzcd52List", list);
					dataMap.put("jfzcd52", obj[1]);
				}else if("6.1.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnzrjsjbqk611List", list);
					dataMap.put("xnzrjsjbqk611", obj[1]);
				}else if("6.1.2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnzrjsskqk6121List", list);
					dataMap.put("xnzrjsskqk6121", obj[1]);
				}else if("6.1.2.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnzrjsjxgcl6122List", list);
					dataMap.put("xnzrjsjxgcl6122", obj[1]);
				}else if("6.1.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnzrjsqtqk613List", list);
					dataMap.put("xnzrjsqtqk613", obj[1]);
				}else if("6.2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnjkryjbqk621List", list);
					dataMap.put("xnjkryjbqk621", obj[1]);
				}else if("6.2.2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnjkryskqk6221List", list);
					dataMap.put("xnjkryskqk6221", obj[1]);
				}else if("6.2.2.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnjkryjxgzl6222List", list);
					dataMap.put("xnjkryjxgzl6222", obj[1]);
				}else if("6.2.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xnjkryqkqk623List", list);
					dataMap.put("xnjkryqkqk623", obj[1]);
				}else if("6.3.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjzjsjbqk631List", list);
					dataMap.put("xwjzjsjbqk631", obj[1]);
				}else if("6.3.2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjzjsskqk6321List", list);
					dataMap.put("xwjzjsskqk6321", obj[1]);
				}else if("6.3.2.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjzjsjxgzl6322List", list);
					dataMap.put("xwjzjsjxgzl6322", obj[1]);
				}else if("6.4.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjkjsjbqk641List", list);
					dataMap.put("xwjkjsjbqk641", obj[1]);
				}else if("6.4.2.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjkjsskqk6421List", list);
					dataMap.put("xwjkjsskqk6421", obj[1]);
				}else if("6.4.2.2".equals(obj[2])){
					// This section number fills keys spelled xwjkjsskqk6422, which is the name the
					// template must use.
					succesMsg += obj[1] + "   ";
					dataMap.put("xwjkjsskqk6422List", list);
					dataMap.put("xwjkjsskqk6422", obj[1]);
				}else if("7.1.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("kszy711List", list);
					dataMap.put("kszy711", obj[1]);
				}else if("7.1.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zydtr712List", list);
					dataMap.put("zydtr712", obj[1]);
				}else if("7.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("kcsz72List", list);
					dataMap.put("kcsz72", obj[1]);
				}else if("7.3.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zyzgz731List", list);
					dataMap.put("zyzgz731", obj[1]);
				}else if("7.3.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("yjbyshzjshjspxqk732List", list);
					dataMap.put("yjbyshzjshjspxqk732", obj[1]);
				}else if("7.4".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("dgsx74List", list);
					dataMap.put("dgsx74", obj[1]);
				}else if("7.5".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("cxhz75List", list);
					dataMap.put("cxhz75", obj[1]);
				}else if("7.6.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zs761List", list);
					dataMap.put("zs761", obj[1]);
				}else if("7.6.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("yjbysjyqkb762List", list);
					dataMap.put("yjbysjyqkb762", obj[1]);
				}else if("7.6.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("sjbysjyqkb763List", list);
					dataMap.put("sjbysjyqkb763", obj[1]);
				}else if("8.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jxyxsglwj81List", list);
					dataMap.put("jxyxsglwj81", obj[1]);
				}else if("8.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zzjxglryjbqk82List", list);
					dataMap.put("zzjxglryjbqk82", obj[1]);
				}else if("8.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zzxsglryjbqk83List", list);
					dataMap.put("zzxsglryjbqk83", obj[1]);
				}else if("8.4".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zzzsjyzdryjbqk84List", list);
					dataMap.put("zzzsjyzdryjbqk84", obj[1]);
				}else if("8.5".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zzddryjbxx85List", list);
					dataMap.put("zzddryjbxx85", obj[1]);
				}else if("8.6".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zzjxyjryjbqk86List", list);
					dataMap.put("zzjxyjryjbqk86", obj[1]);
				}else if("8.7".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("pjqk87List", list);
					dataMap.put("pjqk87", obj[1]);
				}else if("8.8".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jzxqk88List", list);
					dataMap.put("jzxqk88", obj[1]);
				}else if("9.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("zsqk91List", list);
					dataMap.put("zsqk91", obj[1]);
				}else if("9.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("jyl92List", list);
					dataMap.put("jyl92", obj[1]);
				}else if("9.3".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("shjzqk93List", list);
					dataMap.put("shjzqk93", obj[1]);
				}else if("9.4".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("yjbyszyjydwylxr94List", list);
					dataMap.put("yjbyszyjydwylxr94", obj[1]);
				}else if("9.5".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("yjbysxx95List", list);
					dataMap.put("yjbysxx95", obj[1]);
				}else if("9.6".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("gczl96List", list);
					dataMap.put("gczl96", obj[1]);
				}else if("9.7.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xshjqk971List", list);
					dataMap.put("xshjqk971", obj[1]);
				}else if("9.7.2".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("xxhjqk972List", list);
					dataMap.put("xxhjqk972", obj[1]);
				}else if("10.1".equals(obj[2])){
					succesMsg += obj[1] + "   ";
					dataMap.put("bcsm101List", list);
					dataMap.put("bcsm101", obj[1]);
				}
			}
		
		}
		// One instance is shared by every defaulted List key and kept in the list field, so it
		// must stay empty; an item added through any key would appear in all of them.
		list = new ArrayList();
		// The fallback also runs when the loop stored a null report name, or when findCjjgData
		// returned null for the List key. If the config map lacks the number, the key is stored
		// with a null value.
		if(null==dataMap.get("xm11")){
			dataMap.put("xm11", map.get("1.1"));
		}
		if(null==dataMap.get("xm11List")){
			dataMap.put("xm11List", list);
		}
		if(null==dataMap.get("lx12")){
			dataMap.put("lx12", map.get("1.2"));
		}
		if(null==dataMap.get("lx12List")){
			dataMap.put("lx12List", list);
		}
		if(null==dataMap.get("xsjh13")){
			dataMap.put("xsjh13", map.get("1.3"));
		}
		if(null==dataMap.get("xsjh13List")){
			dataMap.put("xsjh13List", list);
		}
		if(null==dataMap.get("zsfs14")){
			dataMap.put("zsfs14", map.get("1.4"));
		}
		if(null==dataMap.get("zsfs14List")){
			dataMap.put("zsfs14List", list);
		}
		if(null==dataMap.get("qzxs15")){
			dataMap.put("qzxs15", map.get("1.5"));
		}
		if(null==dataMap.get("qzxs15List")){
			dataMap.put("qzxs15List", list);
		}
		if(null==dataMap.get("jgsz16")){
			dataMap.put("jgsz16", map.get("1.6"));
		}
		if(null==dataMap.get("jgsz16List")){
			dataMap.put("jgsz16List", list);
		}
		if(null==dataMap.get("jbqk21")){
			dataMap.put("jbqk21", map.get("2.1"));
		}
		if(null==dataMap.get("jbqk21List")){
			dataMap.put("jbqk21List", list);
		}
		if(null==dataMap.get("cyjxlxxs22")){
			dataMap.put("cyjxlxxs22", map.get("2.2"));
		}
		if(null==dataMap.get("cyjxlxxs22List")){
			dataMap.put("cyjxlxxs22List", list);
		}
		if(null==dataMap.get("zdjzmj31")){
			dataMap.put("zdjzmj31", map.get("3.1"));
		}
		if(null==dataMap.get("zdjzmj31List")){
			dataMap.put("zdjzmj31List", list);
		}
		if(null==dataMap.get("gctszl32")){
			dataMap.put("gctszl32", map.get("3.2"));
		}
		if(null==dataMap.get("gctszl32List")){
			dataMap.put("gctszl32List", list);
		}
		if(null==dataMap.get("ylsdmtjsyysjf33")){
			dataMap.put("ylsdmtjsyysjf33", map.get("3.3"));
		}
		if(null==dataMap.get("ylsdmtjsyysjf33List")){
			dataMap.put("ylsdmtjsyysjf33List", list);
		}
		if(null==dataMap.get("xyw34")){
			dataMap.put("xyw34", map.get("3.4"));
		}
		if(null==dataMap.get("xyw34List")){
			dataMap.put("xyw34List", list);
		}
		if(null==dataMap.get("gdzc35")){
			dataMap.put("gdzc35", map.get("3.5"));
		}
		if(null==dataMap.get("gdzc35List")){
			dataMap.put("gdzc35List", list);
		}
		if(null==dataMap.get("xnsjjd41")){
			dataMap.put("xnsjjd41", map.get("4.1"));
		}
		if(null==dataMap.get("xnsjjd41List")){
			dataMap.put("xnsjjd41List", list);
		}
		if(null==dataMap.get("xwsxjd42")){
			dataMap.put("xwsxjd42", map.get("4.2"));
		}
		if(null==dataMap.get("xwsxjd42List")){
			dataMap.put("xwsxjd42List", list);
		}
		// No step above writes these five count keys, so on this path they always enter the model
		// as 0.
		if(null==dataMap.get("jdssCnt")){
			dataMap.put("jdssCnt", 0);
		}
		if(null==dataMap.get("jdxslCnt")){
			dataMap.put("jdxslCnt", 0);
		}
		if(null==dataMap.get("dgsxxssCnt")){
			dataMap.put("dgsxxssCnt", 0);
		}
		if(null==dataMap.get("xxzpglryCnt")){
			dataMap.put("xxzpglryCnt", 0);
		}
		if(null==dataMap.get("jsyjbysjysCnt")){
			dataMap.put("jsyjbysjysCnt", 0);
		}
		// Section defaults resume with 4.3; the order of these puts doesn't matter, since each key
		// is checked on its own.
		if(null==dataMap.get("zyjnjdjg43")){
			dataMap.put("zyjnjdjg43", map.get("4.3"));
		}
		if(null==dataMap.get("zyjnjdjg43List")){
			dataMap.put("zyjnjdjg43List", list);
		}
		if(null==dataMap.get("jfsr51")){
			dataMap.put("jfsr51", map.get("5.1"));
		}
		if(null==dataMap.get("jfsr51List")){
			dataMap.put("jfsr51List", list);
		}
		if(null==dataMap.get("jfzcd52")){
			dataMap.put("jfzcd52", map.get("5.2"));
		}
		if(null==dataMap.get("jfzcd52List")){
			dataMap.put("jfzcd52List", list);
		}
		if(null==dataMap.get("xnzrjsjbqk611")){
			dataMap.put("xnzrjsjbqk611", map.get("6.1.1"));
		}
		if(null==dataMap.get("xnzrjsjbqk611List")){
			dataMap.put("xnzrjsjbqk611List", list);
		}
		if(null==dataMap.get("xnzrjsskqk6121")){
			dataMap.put("xnzrjsskqk6121", map.get("6.1.2.1"));
		}
		if(null==dataMap.get("xnzrjsskqk6121List")){
			dataMap.put("xnzrjsskqk6121List", list);
		}
		if(null==dataMap.get("xnzrjsjxgcl6122")){
			dataMap.put("xnzrjsjxgcl6122", map.get("6.1.2.2"));
		}
		if(null==dataMap.get("xnzrjsjxgcl6122List")){
			dataMap.put("xnzrjsjxgcl6122List", list);
		}
		if(null==dataMap.get("xnzrjsqtqk613")){
			dataMap.put("xnzrjsqtqk613", map.get("6.1.3"));
		}
		if(null==dataMap.get("xnzrjsqtqk613List")){
			dataMap.put("xnzrjsqtqk613List", list);
		}
		if(null==dataMap.get("xnjkryjbqk621")){
			dataMap.put("xnjkryjbqk621", map.get("6.2.1"));
		}
		if(null==dataMap.get("xnjkryjbqk621List")){
			dataMap.put("xnjkryjbqk621List", list);
		}
		if(null==dataMap.get("xnjkryskqk6221")){
			dataMap.put("xnjkryskqk6221", map.get("6.2.2.1"));
		}
		if(null==dataMap.get("xnjkryskqk6221List")){
			dataMap.put("xnjkryskqk6221List", list);
		}
		if(null==dataMap.get("xnjkryjxgzl6222")){
			dataMap.put("xnjkryjxgzl6222", map.get("6.2.2.2"));
		}
		if(null==dataMap.get("xnjkryjxgzl6222List")){
			dataMap.put("xnjkryjxgzl6222List", list);
		}
		if(null==dataMap.get("xnjkryqkqk623")){
			dataMap.put("xnjkryqkqk623", map.get("6.2.3"));
		}
		if(null==dataMap.get("xnjkryqkqk623List")){
			dataMap.put("xnjkryqkqk623List", list);
		}
		if(null==dataMap.get("xwjzjsjbqk631")){
			dataMap.put("xwjzjsjbqk631", map.get("6.3.1"));
		}
		if(null==dataMap.get("xwjzjsjbqk631List")){
			dataMap.put("xwjzjsjbqk631List", list);
		}
		if(null==dataMap.get("xwjzjsskqk6321")){
			dataMap.put("xwjzjsskqk6321", map.get("6.3.2.1"));
		}
		if(null==dataMap.get("xwjzjsskqk6321List")){
			dataMap.put("xwjzjsskqk6321List", list);
		}
		if(null==dataMap.get("xwjzjsjxgzl6322")){
			dataMap.put("xwjzjsjxgzl6322", map.get("6.3.2.2"));
		}
		if(null==dataMap.get("xwjzjsjxgzl6322List")){
			dataMap.put("xwjzjsjxgzl6322List", list);
		}
		if(null==dataMap.get("xwjkjsjbqk641")){
			dataMap.put("xwjkjsjbqk641", map.get("6.4.1"));
		}
		if(null==dataMap.get("xwjkjsjbqk641List")){
			dataMap.put("xwjkjsjbqk641List", list);
		}
		if(null==dataMap.get("xwjkjsskqk6421")){
			dataMap.put("xwjkjsskqk6421", map.get("6.4.2.1"));
		}
		if(null==dataMap.get("xwjkjsskqk6421List")){
			dataMap.put("xwjkjsskqk6421List", list);
		}
		if(null==dataMap.get("xwjkjsskqk6422")){
			dataMap.put("xwjkjsskqk6422", map.get("6.4.2.2"));
		}
		if(null==dataMap.get("xwjkjsskqk6422List")){
			dataMap.put("xwjkjsskqk6422List", list);
		}
		if(null==dataMap.get("kszy711")){
			dataMap.put("kszy711", map.get("7.1.1"));
		}
		if(null==dataMap.get("kszy711List")){
			dataMap.put("kszy711List", list);
		}
		if(null==dataMap.get("zydtr712")){
			dataMap.put("zydtr712", map.get("7.1.2"));
		}
		if(null==dataMap.get("zydtr712List")){
			dataMap.put("zydtr712List", list);
		}
		if(null==dataMap.get("kcsz72")){
			dataMap.put("kcsz72", map.get("7.2"));
		}
		if(null==dataMap.get("kcsz72List")){
			dataMap.put("kcsz72List", list);
		}
		if(null==dataMap.get("zyzgz731")){
			dataMap.put("zyzgz731", map.get("7.3.1"));
		}
		if(null==dataMap.get("zyzgz731List")){
			dataMap.put("zyzgz731List", list);
		}
		if(null==dataMap.get("yjbyshzjshjspxqk732")){
			dataMap.put("yjbyshzjshjspxqk732", map.get("7.3.2"));
		}
		if(null==dataMap.get("yjbyshzjshjspxqk732List")){
			dataMap.put("yjbyshzjshjspxqk732List", list);
		}
		if(null==dataMap.get("dgsx74")){
			dataMap.put("dgsx74", map.get("7.4"));
		}
		if(null==dataMap.get("dgsx74List")){
			dataMap.put("dgsx74List", list);
		}
		if(null==dataMap.get("cxhz75")){
			dataMap.put("cxhz75", map.get("7.5"));
		}
		if(null==dataMap.get("cxhz75List")){
			dataMap.put("cxhz75List", list);
		}
		if(null==dataMap.get("zs761")){
			dataMap.put("zs761", map.get("7.6.1"));
		}
		if(null==dataMap.get("zs761List")){
			dataMap.put("zs761List", list);
		}
		if(null==dataMap.get("yjbysjyqkb762")){
			dataMap.put("yjbysjyqkb762", map.get("7.6.2"));
		}
		if(null==dataMap.get("yjbysjyqkb762List")){
			dataMap.put("yjbysjyqkb762List", list);
		}
		if(null==dataMap.get("sjbysjyqkb763")){
			dataMap.put("sjbysjyqkb763", map.get("7.6.3"));
		}
		if(null==dataMap.get("sjbysjyqkb763List")){
			dataMap.put("sjbysjyqkb763List", list);
		}
		if(null==dataMap.get("jxyxsglwj81")){
			dataMap.put("jxyxsglwj81", map.get("8.1"));
		}
		if(null==dataMap.get("jxyxsglwj81List")){
			dataMap.put("jxyxsglwj81List", list);
		}
		if(null==dataMap.get("zzjxglryjbqk82")){
			dataMap.put("zzjxglryjbqk82", map.get("8.2"));
		}
		if(null==dataMap.get("zzjxglryjbqk82List")){
			dataMap.put("zzjxglryjbqk82List", list);
		}
		if(null==dataMap.get("zzxsglryjbqk83")){
			dataMap.put("zzxsglryjbqk83", map.get("8.3"));
		}
		if(null==dataMap.get("zzxsglryjbqk83List")){
			dataMap.put("zzxsglryjbqk83List", list);
		}
		if(null==dataMap.get("zzzsjyzdryjbqk84")){
			dataMap.put("zzzsjyzdryjbqk84", map.get("8.4"));
		}
		if(null==dataMap.get("zzzsjyzdryjbqk84List")){
			dataMap.put("zzzsjyzdryjbqk84List", list);
		}
		if(null==dataMap.get("zzddryjbxx85")){
			dataMap.put("zzddryjbxx85", map.get("8.5"));
		}
		if(null==dataMap.get("zzddryjbxx85List")){
			dataMap.put("zzddryjbxx85List", list);
		}
		if(null==dataMap.get("zzjxyjryjbqk86")){
			dataMap.put("zzjxyjryjbqk86", map.get("8.6"));
		}
		if(null==dataMap.get("zzjxyjryjbqk86List")){
			dataMap.put("zzjxyjryjbqk86List", list);
		}
		if(null==dataMap.get("pjqk87")){
			dataMap.put("pjqk87", map.get("8.7"));
		}
		if(null==dataMap.get("pjqk87List")){
			dataMap.put("pjqk87List", list);
		}
		if(null==dataMap.get("jzxqk88")){
			dataMap.put("jzxqk88", map.get("8.8"));
		}
		if(null==dataMap.get("jzxqk88List")){
			dataMap.put("jzxqk88List", list);
		}
		if(null==dataMap.get("zsqk91")){
			dataMap.put("zsqk91", map.get("9.1"));
		}
		if(null==dataMap.get("zsqk91List")){
			dataMap.put("zsqk91List", list);
		}
		if(null==dataMap.get("jyl92")){
			dataMap.put("jyl92", map.get("9.2"));
		}
		if(null==dataMap.get("jyl92List")){
			dataMap.put("jyl92List", list);
		}
		if(null==dataMap.get("shjzqk93")){
			dataMap.put("shjzqk93", map.get("9.3"));
		}
		if(null==dataMap.get("shjzqk93List")){
			dataMap.put("shjzqk93List", list);
		}
		if(null==dataMap.get("yjbyszyjydwylxr94")){
			dataMap.put("yjbyszyjydwylxr94", map.get("9.4"));
		}
		if(null==dataMap.get("yjbyszyjydwylxr94List")){
			dataMap.put("yjbyszyjydwylxr94List", list);
		}
		if(null==dataMap.get("yjbysxx95")){
			dataMap.put("yjbysxx95", map.get("9.5"));
		}
		if(null==dataMap.get("yjbysxx95List")){
			dataMap.put("yjbysxx95List", list);
		}
		if(null==dataMap.get("gczl96")){
			dataMap.put("gczl96", map.get("9.6"));
		}
		if(null==dataMap.get("gczl96List")){
			dataMap.put("gczl96List", list);
		}
		if(null==dataMap.get("xshjqk971")){
			dataMap.put("xshjqk971", map.get("9.7.1"));
		}
		if(null==dataMap.get("xshjqk971List")){
			dataMap.put("xshjqk971List", list);
		}
		if(null==dataMap.get("xxhjqk972")){
			dataMap.put("xxhjqk972", map.get("9.7.2"));
		}
		if(null==dataMap.get("xxhjqk972List")){
			dataMap.put("xxhjqk972List", list);
		}
		if(null==dataMap.get("bcsm101")){
			dataMap.put("bcsm101", map.get("10.1"));
		}
		if(null==dataMap.get("bcsm101List")){
			dataMap.put("bcsm101List", list);
		}
		// Group headings are set without a null check, straight from the config map; the loop
		// supplies no rows or names for these parent numbers.
		dataMap.put("jbxx1", map.get("1"));
		dataMap.put("xyld2", map.get("2"));
		dataMap.put("jbbxtj3", map.get("3"));
		dataMap.put("sjjxtj4", map.get("4"));
		dataMap.put("bxjf5", map.get("5"));
		dataMap.put("szdw6", map.get("6"));
		dataMap.put("xnzrjs61", map.get("6.1"));
		dataMap.put("xnjzry62", map.get("6.2"));
		dataMap.put("xwjzjs63", map.get("6.3"));
		dataMap.put("xwjkjs64", map.get("6.4"));
		dataMap.put("zysz7", map.get("7"));
		dataMap.put("zysz71", map.get("7.1"));
		dataMap.put("zyzgzsyshpx73", map.get("7.3"));
		dataMap.put("zsjyqkylb76", map.get("7.6"));
		dataMap.put("jxgljyj8", map.get("8"));
		dataMap.put("shpj9", map.get("9"));
		dataMap.put("hjqk97", map.get("9.7"));
		dataMap.put("pcsm10", map.get("10"));
		// These two keys always hold a single space, whatever the configuration says.
		dataMap.put("alfx11", " ");
		dataMap.put("alfx111", " ");
		// Templates resolve against the webapp root with UTF-8 as the default encoding, so
		// down_report.ftl must sit directly there.
		Configuration configuration=new Configuration(Configuration.VERSION_2_3_19);
		configuration.setDirectoryForTemplateLoading(new File(filePath));
		configuration.setDefaultEncoding("UTF-8");
		Template t=null;
		t=configuration.getTemplate("down_report.ftl");
		// Named from the current time in milliseconds. The content is whatever the template
		// renders, written as UTF-8 text with an .xls extension.
		String fileName = System.currentTimeMillis() + ".xls";
		// The imp folder must already exist; otherwise FileOutputStream throws and the outer catch
		// swallows it.
		File outFile = new File(filePath + "/imp/"+fileName);
		Writer out = null;
		out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFile),"UTF-8"));
		// The inner finally closes the writer even when rendering fails, and the failure then
		// reaches the outer catch.
		try {
			t.process(dataMap, out);
		} finally {
			out.close();
		}
		// Only the bare file name is returned, so the client must add the imp folder to fetch the
		// file.
		succesMsg = fileName;
		Struts2Utils.renderText(succesMsg);
		} catch (Exception e) {
		e.printStackTrace();
		}

		// Returning null makes Struts run no result, because the response was already written by
		// renderText.
		return null;
	}


	
	// Standalone check of a number pattern. The unescaped (.) matches any character but must be
	// followed by a digit, so "201201q" prints false.
	public static  void main(String[] args) throws Exception{
		String date="201201q";
		
		
		System.err.println(date.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*"));
	}


	// Required CRUD overrides. They perform no action and return null, so Struts renders no result
	// for them.
	@Override
	public String delete() throws Exception {
		return null;
	}


	@Override
	public String input() throws Exception {
		return null;
	}


	@Override
	public String list() throws Exception {
		return null;
	}


	@Override
	protected void prepareModel() throws Exception {}


	@Override
	public String save() throws Exception {
		return null;
	}
	public String[] getBrIdArr() {
		return brIdArr;
	}
	public void setBrIdArr(String[] brIdArr) {
		this.brIdArr = brIdArr;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	// After a download this is the shared empty default list, not report data.
	public List getList() {
		return list;
	}
	public void setList(List list) {
		this.list = list;
	}

	// Ends up holding the generated file name after a successful download, and the collected
	// report names if the run stopped early.
	public String getSuccesMsg() {
		return succesMsg;
	}

	public void setSuccesMsg(String succesMsg) {
		this.succesMsg = succesMsg;
	}

	// Exposes the model built by the last download call, or null before the first call.
	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}

	public String getRwId() {
		return rwId;
	}

	// download reads rwId, so it must be set, for example through this setter, before download
	// runs.
	public void setRwId(String rwId) {
		this.rwId = rwId;
	}

	public String getBbName() {
		return bbName;
	}

	public void setBbName(String bbName) {
		this.bbName = bbName;
	}


}
