/*
 * Builds a dial chart for one display configuration and hands it to the Struts chart result, which
 * renders it at 600 by 400 pixels. Struts binds id and xsrwid from the request, execute passes
 * them to createYbChart, and the chart it returns is kept in the chart field that the result reads
 * through getChart. createYbChart loads the configuration and expands its calculation expression
 * by putting in validation values and the task id. It runs that expression as a SELECT and draws
 * the result, times 100, against a scale whose top is the upper bound of the evaluation standard,
 * with one coloured band per evaluation range.
 */
package org.zalvavio.framework.datacollect.web;

import com.opensymphony.xwork2.ActionSupport;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.dial.DialBackground;
import org.jfree.chart.plot.dial.DialCap;
import org.jfree.chart.plot.dial.DialPlot;
import org.jfree.chart.plot.dial.DialPointer;
import org.jfree.chart.plot.dial.DialTextAnnotation;
import org.jfree.chart.plot.dial.DialValueIndicator;
import org.jfree.chart.plot.dial.StandardDialFrame;
import org.jfree.chart.plot.dial.StandardDialRange;
import org.jfree.chart.plot.dial.StandardDialScale;
import org.jfree.data.general.DefaultValueDataset;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.domain.TKpiZbpj;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * execute returns success even when building fails, so this result then runs with chart still at
 * its earlier value, normally null.
 */
@Result(name = "success", type = "chart", params = {"width", "600", "height", "400"})
public class YbFreeChartAction extends ActionSupport{

	private static final long serialVersionUID = 2056466948429985869L;

	@Autowired
	protected TKpiZbxxService tkpizbxxservice;//区域指标值表	
	
	@Autowired
	protected TKpiXspzService tkpixspzService;//学生配置
	@Autowired	
	protected TKpiYzxxbService tkpiyzxxbservice;
	@Autowired
	protected TKpiJsgzService tkpijsgzservice;//计算规则
	
	@Autowired
	protected TKpiPjbzService tkpipjbzservice;
	
	
	// Read by the chart result through getChart; set only in execute.
	public JFreeChart chart;
	
	// Id of the display configuration to chart, passed to createYbChart as idt.
	public String id;
	
	

	public JFreeChart getChart() {
		return chart;
	}

	public void setChart(JFreeChart chart) {
		this.chart = chart;
	}
	
	// Task id that replaces the xrwid placeholder in the calculation expression.
	public String xsrwid;
	
	public String getXsrwid() {
		return xsrwid;
	}

	public void setXsrwid(String xsrwid) {
		this.xsrwid = xsrwid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	// Any exception from chart building is printed and swallowed.
	public String execute() {
		try {
			this.setChart(this.createYbChart(this.id,this.xsrwid));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "success";
	}
	// The configuration, its indicator and its calculation rule are dereferenced with no null
	// check, and so is the evaluation standard when the bands are built. A missing one ends in a
	// NullPointerException, which execute swallows.
	public JFreeChart createYbChart(String idt,String rwid) throws Exception{
		String jsz = "";
		String jsgz ="";
		String jsgzmc = "";
		String sxz = "";
		String xxz = "";
		
		TKpiZbxx zbxx = new TKpiZbxx();
		TKpiXspz xspz = new TKpiXspz();
		xspz = tkpixspzService.getById(idt);
		zbxx = xspz.getTkpizbxx();
		
		Set<TKpiYzxxb> tkpiyzxxbs = zbxx.getTkpiyzxxb();
		
		TKpiJsgz tkpijsgz = xspz.getTkpijsgz();
		jsgz = tkpijsgz.getJsgz();
		
		TKpiPjbz tkpipjbz = xspz.getTkpipjbz();
		
		jsgzmc = tkpijsgz.getJsgzmc();
		
		// 任务id作为SQL字符串字面量嵌入，需转义单引号
		String safeRwid = rwid == null ? null : rwid.replace("'", "''");
		
		//根据验证规则把计算规则还原还数验证sql
		for(Iterator yzit = tkpiyzxxbs.iterator();yzit.hasNext();){
			TKpiYzxxb tkpiyzxxb = (TKpiYzxxb)yzit.next();
			// replaceAll treats each validation code as a regular expression and replaces every
			// match with the validation value in parentheses: with code A1 and value 5, the
			// expression A1/B2 becomes (5)/B2. The xrwid replacement sits inside the loop, so an
			// empty validation set leaves both the codes and xrwid in the expression.
			jsgz = jsgz.replaceAll(tkpiyzxxb.getYzdm(), "("+tkpiyzxxb.getYzz()+")");
			jsgz = jsgz.replace("xrwid", "'"+safeRwid+"'");
		}
		
		//从数据集中读取数据，并获取计算结果
		String sql= "select ( "+jsgz+" ) ";
		jsz = tkpiyzxxbservice.getYzxxYzz(sql);
		if(tkpipjbz != null){
			xxz = tkpipjbz.getXxz();
			sxz = tkpipjbz.getSxz();
		}
		// Double.valueOf throws on a null or non-numeric result, which ends chart building.
		Double jszValue =Double.valueOf(jsz);
		// Both bounds stay 0.0 when the standard is null or its bound strings are empty.
		Double xx = 0.0;
		Double sx = 0.0;
		if(!StringUtils.isEmpty(xxz)){
			xx = Double.valueOf(xxz);
		}
		if(!StringUtils.isEmpty(sxz)){
			sx = Double.valueOf(sxz);
		}
		
		
		// 构造数据集
		DefaultValueDataset dataset = new DefaultValueDataset();
		// The value is scaled by 100, so a result of 0.85 points at 85 on the scale.
		dataset = new DefaultValueDataset( jszValue*100/* 设置仪表测量值 */);
		
		// 创建仪表对象
		DialPlot dialplot = new DialPlot();
		dialplot.setDataset(dataset);
		
		// 在仪表上加框
		StandardDialFrame standarddialframe = new StandardDialFrame();
		standarddialframe.setBackgroundPaint(Color.black);
		standarddialframe.setForegroundPaint(Color.darkGray);
		dialplot.setDialFrame(standarddialframe);
		
		// 给仪表加背景颜色和形状
		GradientPaint gradientpaint = new GradientPaint(new Point(),
				new Color(255, 255, 255), new Point(), new Color(170, 170, 220));
		DialBackground dialbackground = new DialBackground(gradientpaint);
		dialbackground.setGradientPaintTransformer(new StandardGradientPaintTransformer(
				GradientPaintTransformType.VERTICAL));
		dialplot.setBackground(dialbackground);
		
		// 给仪表增加中央文字说明及其字体样式
		DialTextAnnotation dialtextannotation = new DialTextAnnotation(" ");
		dialtextannotation.setFont(new Font("Dialog", Font.PLAIN, 17));
		dialtextannotation.setRadius(0.6);
		dialplot.addLayer(dialtextannotation);
		// 给仪表显示数据
		DialValueIndicator dialvalueindicator = new DialValueIndicator(0);
		dialplot.addLayer(dialvalueindicator);
		
		// 给仪表指定刻度
		StandardDialScale standarddialscale = new StandardDialScale(0, sx,
				-120, -300, sx/10, 9);
		standarddialscale.setTickRadius(0.9);
		standarddialscale.setTickLabelOffset(0.1);
		standarddialscale.setTickLabelFont(new Font("Dialog", Font.PLAIN, 14));
		dialplot.addScale(0, standarddialscale);
		
		
		Set<TKpiZbpj> tkpizbpjs = tkpipjbz.getTkpizbpj();
		
		
		Iterator pjit = tkpizbpjs.iterator();
		
		
		// 给仪表指定颜色及各刻度范围
		Paint[] col = {Color.green,Color.orange,Color.red,Color.blue};
		int i=0;
		while(pjit.hasNext()){
			TKpiZbpj tkpizbpj = (TKpiZbpj)pjit.next();
			String pjsx = tkpizbpj.getSxz();
			String pjxx = tkpizbpj.getXxz();
			Double pjsxz = Double.valueOf(pjsx);
			Double pjxxz = Double.valueOf(pjxx);
			// Each band spans the range's lower to upper value on the same 0 to sx scale as the
			// scaled value, drawn as a thin ring between radii 0.6 and 0.62.
			StandardDialRange standarddialrange = new StandardDialRange(pjxxz,
					pjsxz, col[i]);
			standarddialrange.setInnerRadius(0.6);
			standarddialrange.setOuterRadius(0.62);
			dialplot.addLayer(standarddialrange);
			i++;
		}
		
		// 给仪表指定指针
		DialPointer.Pointer pointer = new DialPointer.Pointer();
		dialplot.addLayer(pointer);
		
		// 给仪表加盖
		DialCap dialcap = new DialCap();
		dialcap.setRadius(0.1);
		dialplot.setCap(dialcap);
		
		// 用仪表图创建图表
		JFreeChart jfreechart = new JFreeChart(dialplot);
		// The title is the calculation rule's name followed by the fixed suffix.
		jfreechart.setTitle(jsgzmc+"情况分析"); // 设置标题

		return jfreechart;
		
		
	}

}
