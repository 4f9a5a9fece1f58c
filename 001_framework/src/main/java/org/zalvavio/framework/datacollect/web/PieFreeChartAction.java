/*
 * Renders a 3D pie chart for one display configuration: execute builds the chart and the "chart"
 * result draws it at 600 by 400. createPieChart loads the configuration by id and takes its
 * indicator name as the chart title. It adds one slice per validation entry, whose value is either
 * a stored literal or the result of a stored SQL fragment run through TKpiYzxxbService with the
 * request's date filled in. resetPlot then sets the no-data message and the label formats. Any
 * exception while building leaves the chart null.
 */
package org.zalvavio.framework.datacollect.web;

import com.opensymphony.xwork2.ActionSupport;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;

import org.jfree.chart.ChartFactory;
import org.apache.struts2.convention.annotation.Result;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.data.general.DefaultPieDataset;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.springframework.beans.factory.annotation.Autowired;

@Result(name = "success", type = "chart", params = {"width", "600", "height", "400"})
public class PieFreeChartAction extends ActionSupport {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1940111030752391503L;
	@Autowired
	protected TKpiZbxxService tkpizbxxservice;
	@Autowired
	protected TKpiXspzService tkpixspzservice;
	@Autowired
	protected TKpiYzxxbService tkpiyzxxbservice;
	public String id;
	public String lmmc;
	public String date;
	// The chart result reads this field through getChart, so execute must set it before returning
	// SUCCESS.
	public JFreeChart chart;
	public String xsrwid;
	public String execute() {
		setChart(createPieChart(id, xsrwid));
		return SUCCESS;
	}

	// The method only returns null when an exception was caught, so callers must allow for a null
	// chart.
	public JFreeChart createPieChart(String idt,String rwid) {
		JFreeChart pieChart = null;
		try {
			DefaultPieDataset dfpd = new DefaultPieDataset();
			String jsz = "";
			String zbmc = "";

			TKpiZbxx zbxx = new TKpiZbxx();// 指标信息
			TKpiXspz xspz = new TKpiXspz();// 学生配置表
			xspz = tkpixspzservice.getById(idt);
			// The indicator is taken from the configuration's association, and its name becomes
			// the chart title.
			zbxx = xspz.getTkpizbxx();// 用于进行关联配置表与指标信息表，获取指标名
			Set<TKpiYzxxb> tkpiyzxxbs = xspz.getAuthorityList();// 根据学生配置表的id获取验证信息集合
			Iterator yzit = tkpiyzxxbs.iterator();// 迭代器
			while (yzit.hasNext()) { // 所有需显示验证指标
				// The title is only set inside the loop, so a configuration with no validation
				// entries gives a chart with an empty title.
				zbmc = zbxx.getZbmc();// 被遍历到的指标名称，以此作为饼状图的总标题（如信息技术应用水平比率、各专业人数）--做为饼状图的总标题
				TKpiYzxxb tkpiyzxxb = (TKpiYzxxb) yzit.next();// 迭代原先的验证信息集合，用于获取验证名称（如客户端、服务端）
				String yzmc = tkpiyzxxb.getYzmc();// 验证名称
				// A type of "2" marks the stored value as a SQL fragment; any other type is used
				// as the number itself.
				if ("2".equals(tkpiyzxxb.getQzlx())) {// sql方式(2)
					String hql = tkpiyzxxb.getYzz();
					// 转义单引号，避免请求参数改变 SQL 语句
					String safeDate = String.valueOf(date).replace("'", "''");
					// The \b boundaries only match date as a whole word. In create_date the
					// underscore is a word character, so it is left alone. quoteReplacement keeps
					// any $ or \ in the value from being read as group references.
					hql = hql.replaceAll("\\bdate\\b", Matcher.quoteReplacement("'" + safeDate + "'"));
					// Wrapping the fragment as a scalar subquery lets the service run it as a
					// single select that returns one value.
					String sql = "select ( " + hql + " ) ";
					jsz = tkpiyzxxbservice.getYzxxYzz(sql);
				} else {
					jsz = tkpiyzxxb.getYzz();
				}
				// A value that is not numeric throws here, and the catch below then discards the
				// whole chart.
				Double jszValue = Double.valueOf(jsz);// Convert String to Double
				// DefaultPieDataset keys slices by name, so two entries with the same name leave
				// one slice holding the later value.
				dfpd.setValue(yzmc, jszValue);
			}

			// The legend flag is true, so getLegend below returns a legend whose font can be set.
			pieChart = ChartFactory.createPieChart3D(zbmc, dfpd, true, true,
					false);
			PiePlot3D piePlot = (PiePlot3D) pieChart.getPlot();
			piePlot.setBackgroundPaint(Color.WHITE);
			piePlot.setLabelFont(new Font("宋体", Font.BOLD, 9));
			// resetPlot runs after the label font is set and replaces the label generators, but it
			// does not change the font.
			resetPlot(piePlot);
			// Legend 部分字体设置
			pieChart.getLegend().setItemFont(new Font("宋体", Font.BOLD, 9));
			// 設置標題字體
			pieChart.getTitle().setFont(new Font("微软雅黑", Font.BOLD, 18));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pieChart;
	}

	/**
	 * 重新设置PiePlot3D的一些属性
	 * 
	 * @param pieplot
	 *            PiePlot3D 类型的属性
	 */
	public void resetPlot(PiePlot3D pieplot) {
		// 设置中文
		String unitStyle = "{0}={1}({2})";
		// The no-data message is shown in place of the pie when the dataset has no slices.
		pieplot.setNoDataMessage("没有对应的数据，请重新查询");
		pieplot.setNoDataMessageFont(new Font("华文行楷", Font.BOLD, 21));
		pieplot.setNoDataMessagePaint(Color.BLUE);
		pieplot.setLabelGenerator(new StandardPieSectionLabelGenerator(
				unitStyle, NumberFormat.getNumberInstance(), new DecimalFormat(
						"0.00%")));
		// The legend uses the same format as the labels, so both show the same value and
		// percentage.
		pieplot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator(
				unitStyle, NumberFormat.getNumberInstance(), new DecimalFormat(
						"0.00%")));
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLmmc() {
		return lmmc;
	}

	public void setLmmc(String lmmc) {
		this.lmmc = lmmc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public JFreeChart getChart() {
		return chart;
	}

	public void setChart(JFreeChart chart) {
		this.chart = chart;
	}

	public String getXsrwid() {
		return xsrwid;
	}

	public void setXsrwid(String xsrwid) {
		this.xsrwid = xsrwid;
	}
}
