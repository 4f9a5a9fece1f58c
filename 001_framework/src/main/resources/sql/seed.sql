-- Seed data, run at every start after the schema update (idempotent: fixed ids, INSERT IGNORE /
-- WHERE NOT EXISTS). Admin's password is admin123 (stored as PFWEncrypt.getMD5).
-- Menu: top-level groups are resources of type 'menu' (value '#'); each screen is a resource of
-- type 'url' under a group, value = the screen's URL (lower case), with the authority that may
-- open it. A url resource also protects that URL (ant pattern, query string stripped).

-- ISNUMERIC() of the code's SQL (a SQL Server function MariaDB lacks): 1 for a decimal number.
CREATE FUNCTION IF NOT EXISTS isnumeric(s TEXT) RETURNS INT DETERMINISTIC RETURN s REGEXP '^[+-]?[0-9]+([.][0-9]+)?$';

-- A. Start, login, home
INSERT IGNORE INTO t_department (id, bmmc, bmdm) VALUES ('dept_admin', '系统管理', '000');
INSERT IGNORE INTO pfw_t_user (id, loginName, name, password, user_type, deptcode, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked)
  VALUES ('admin', 'admin', '系统管理员', '0192023a7bbd73250516f069df18b500', '1', 'dept_admin', 1, 1, 1, 1);
INSERT IGNORE INTO pfw_t_role (id, name, jsdm, user_type) VALUES ('role_admin', '系统管理员', 'admin', '1');
INSERT INTO pfw_t_user_role (user_id, role_id) SELECT 'admin', 'role_admin' FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM pfw_t_user_role WHERE user_id = 'admin' AND role_id = 'role_admin');

-- Authorities: one per part; IS_AUTHENTICATED_* are Spring Security's own attributes.
INSERT IGNORE INTO pfw_t_authority (id, name, displayname) VALUES
  ('auth_public', 'IS_AUTHENTICATED_ANONYMOUSLY', '任何人'),
  ('auth_login', 'IS_AUTHENTICATED_REMEMBERED', '已登录用户'),
  ('auth_sys', 'A_SYS', '系统管理'),
  ('auth_base', 'A_BASE', '基础数据'),
  ('auth_report', 'A_REPORT', '报表采集'),
  ('auth_table', 'A_TABLE', '报表填报'),
  ('auth_kpi', 'A_KPI', '指标评价'),
  ('auth_flow', 'A_FLOW', '流程审核'),
  ('auth_xtgl', 'A_XTGL', '系统工具');
INSERT INTO pfw_t_role_authority (role_id, authority_id) SELECT 'role_admin', a.id FROM pfw_t_authority a
  WHERE a.name LIKE 'A\_%' AND NOT EXISTS (SELECT 1 FROM pfw_t_role_authority ra WHERE ra.role_id = 'role_admin' AND ra.authority_id = a.id);

-- Public URLs first, the catch-all (login required) last.
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position) VALUES
  ('url_index', '首页', '/index.action', 'url', 0),
  ('url_login', '登录', '/login.action', 'url', 1),
  ('url_yzm', '验证码', '/home!yzm.action', 'url', 2),
  ('url_all', '登录后可用', '/**', 'url', 99999);
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES
  ('url_index', 'auth_public'), ('url_login', 'auth_public'), ('url_yzm', 'auth_public'), ('url_all', 'auth_login');

-- Top-level menu groups (parts append their screens under these ids).
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position) VALUES
  ('menu_sys', '系统管理', '#', 'menu', 100),
  ('menu_base', '基础数据', '#', 'menu', 200),
  ('menu_report', '报表采集', '#', 'menu', 300),
  ('menu_table', '报表填报', '#', 'menu', 400),
  ('menu_kpi', '指标评价', '#', 'menu', 500),
  ('menu_flow', '流程审核', '#', 'menu', 600),
  ('menu_xtgl', '系统工具', '#', 'menu', 700);
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES
  ('menu_sys', 'auth_sys'), ('menu_base', 'auth_base'), ('menu_report', 'auth_report'), ('menu_table', 'auth_table'),
  ('menu_kpi', 'auth_kpi'), ('menu_flow', 'auth_flow'), ('menu_xtgl', 'auth_xtgl');
-- part D: 报表配置与采集流程
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbpz_bbxx', '报表信息配置', '/bbpz_bbxx.action', 'url', 301, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbpz_bbxx', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbpz_cjbbpzb', '采集报表配置', '/bbpz_cjbbpzb.action', 'url', 302, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbpz_cjbbpzb', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_t_report', '上报表管理', '/t_report.action', 'url', 305, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_t_report', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_t_task', '任务管理', '/t_task.action', 'url', 306, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_t_task', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_rwb', '采集任务', '/bbcj_rwb.action', 'url', 307, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_rwb', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_rwdyb', '任务报表对应', '/bbcj_rwdyb.action', 'url', 308, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_rwdyb', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_rwfjb', '任务分配', '/bbcj_rwfjb.action', 'url', 309, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_rwfjb', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_sjtb', '数据填报', '/bbcj_sjtb.action', 'url', 310, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_sjtb', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_tbcx', '填报查询', '/bbcj_tbcx.action', 'url', 311, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_tbcx', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_sjsh', '数据审核', '/bbcj_sjsh.action', 'url', 312, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_sjsh', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_bbcj_shqx', '审核权限', '/bbcj_shqx.action', 'url', 313, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_bbcj_shqx', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_report_audit', '上报审核', '/report_audit.action', 'url', 314, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_report_audit', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_report_adudit_permissions', '报表审核权限', '/report_adudit_permissions.action', 'url', 315, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_report_adudit_permissions', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_t_report_audit_permissions', '上报审核授权', '/t_report_audit_permissions.action', 'url', 316, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_t_report_audit_permissions', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_audit_record', '审核记录', '/audit_record.action', 'url', 317, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_audit_record', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_report_permissions', '报表权限', '/report_permissions.action', 'url', 318, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_report_permissions', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_cjjg_cx', '采集结果查询', '/cjjg_cx.action', 'url', 319, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_cjjg_cx', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_sjck', '数据查看', '/sjck.action', 'url', 320, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_sjck', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_sjtbgl', '数据填报管理', '/sjtbgl!show.action', 'url', 401, 'menu_table');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_sjtbgl', 'auth_table');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_school_treportsjck', '学校报表数据查看', '/school_treportsjck.action', 'url', 322, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_school_treportsjck', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_school_reported_data', '学校上报数据', '/school_reported_data.action', 'url', 323, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_school_reported_data', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_t_school_reported_data', '学校数据上报', '/t_school_reported_data.action', 'url', 324, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_t_school_reported_data', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_t_province_reported_data', '省级上报数据', '/t_province_reported_data.action', 'url', 325, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_t_province_reported_data', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_import_data', '明细数据导入', '/import_data!initImportDate.action', 'url', 326, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_import_data', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_imp_init_data', '初始化数据导入', '/imp_init_data.action', 'url', 327, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_imp_init_data', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_imp', '报表导出(Word)', '/cjjg_cx.action', 'url', 328, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_imp', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_down_report', '报表下载', '/down_report!download.action', 'url', 329, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_down_report', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_conllection_modle', '采集模板', '/conllection_modle.action', 'url', 330, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_conllection_modle', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_follow_up', '跟踪调查', '/follow_up.action', 'url', 331, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_follow_up', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_user_mu_ban', '用户模板', '/user_mu_ban.action', 'url', 332, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_user_mu_ban', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('d_upload_log', '上传日志', '/upload_log.action', 'url', 333, 'menu_report');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('d_upload_log', 'auth_report');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_zbxx', '指标信息', '/tkpi_zbxx.action', 'url', 501, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_zbxx', 'auth_kpi');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_flb', '指标分类', '/tkpi_flb.action', 'url', 502, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_flb', 'auth_kpi');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_lmb', '指标栏目', '/tkpi_lmb.action', 'url', 503, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_lmb', 'auth_kpi');
-- 显示配置 (/tkpi_xspz.action) needs a column's id: it is opened from a row of 指标栏目, not from the menu.
DELETE FROM pfw_t_resource_authority WHERE resource_id = 'f_tkpi_xspz';
DELETE FROM pfw_t_resource WHERE id = 'f_tkpi_xspz';
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_column', '栏目管理', '/tkpi_column.action', 'url', 505, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_column', 'auth_kpi');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_lmxs', '指标展示', '/tkpi_lmxs.action', 'url', 506, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_lmxs', 'auth_kpi');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('f_tkpi_case', '指标案例', '/tkpi_case!findBxdwList.action', 'url', 507, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('f_tkpi_case', 'auth_kpi');

-- C. Data collection: base data (menu entries under 基础数据)
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_school', '学校信息', '/t_school.action', 'url', 201, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_school', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_city_school', '市属学校', '/t_city_school.action', 'url', 202, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_city_school', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_county_school', '县属学校', '/t_county_school.action', 'url', 203, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_county_school', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_region', '地区管理', '/t_region.action', 'url', 204, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_region', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_city_county', '县区管理', '/t_city_county.action', 'url', 205, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_city_county', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_department', '部门管理', '/t_department.action', 'url', 206, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_department', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_major_manager', '系部管理', '/t_major_manager.action', 'url', 207, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_major_manager', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_management_department', '系范围设置', '/t_management_department.action', 'url', 208, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_management_department', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_major', '专业信息', '/t_major.action', 'url', 209, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_major', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_course', '课程信息', '/t_course.action', 'url', 210, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_course', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_teacher', '教师信息', '/t_teacher.action', 'url', 211, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_teacher', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_student', '学生信息', '/t_student.action', 'url', 212, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_student', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_xs_student', '在校生信息', '/x_sstudent.action', 'url', 213, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_xs_student', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_xz_employee', '职工信息', '/xz_employee.action', 'url', 214, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_xz_employee', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_jx_course', '教学科目', '/j_xcourse.action', 'url', 215, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_jx_course', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_jx_specialty', '教学专业', '/j_xspecialty.action', 'url', 216, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_jx_specialty', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_notice', '通知公告', '/t_notice.action', 'url', 217, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_notice', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_city_notice', '市通知公告', '/t_city_notice.action', 'url', 218, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_city_notice', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_see_notice', '接收公告', '/t_see_notice.action', 'url', 219, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_see_notice', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_city_see_notice', '市接收公告', '/t_city_see_notice.action', 'url', 220, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_city_see_notice', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_school_see_notice', '学校接收公告', '/t_school_see_notice.action', 'url', 221, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_school_see_notice', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_message', '消息中心', '/t_message.action', 'url', 222, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_message', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_version', '版本管理', '/t_version.action', 'url', 223, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_version', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_connection', '上级服务器连接', '/t_connection.action', 'url', 224, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_connection', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_scope_definition', '上报范围定义', '/scope_definition.action', 'url', 225, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_scope_definition', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_authority', '权限组', '/t_authority.action', 'url', 226, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_authority', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_resource', '资源管理', '/t_resource.action', 'url', 227, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_resource', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_sd_yhgl', '用户一览', '/sd_yhgl.action', 'url', 228, 'menu_base');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_sd_yhgl', 'auth_base');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_pie_free_chart', '指标饼图', '/pie_free_chart.action', 'url', 520, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_pie_free_chart', 'auth_kpi');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('c_yb_free_chart', '指标仪表图', '/yb_free_chart.action', 'url', 521, 'menu_kpi');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('c_yb_free_chart', 'auth_kpi');
-- 中职专业目录 (示例), used by 专业/教师 screens to look up a major's name by its code
INSERT IGNORE INTO res_zzzy (id, zydm, zymc) VALUES ('zzzy_090100', '090100', '计算机应用'), ('zzzy_090300', '090300', '计算机网络技术'), ('zzzy_120100', '120100', '会计'), ('zzzy_111111', '111111', '基础专业'), ('zzzy_999999', '999999', '无');
-- e1: 表序号(XuHaoService): treportdata64 的序号从1开始, 6位
INSERT IGNORE INTO xuhao (id, tablename, number, length) VALUES ('e1_xuhao_treportdata64', 'treportdata64', '1', '6');
-- inf_column (列信息): the value columns value1..valueK of each report table (K: the highest of its
-- mapping); printing and export (FollowUpServiceImpl.getDatas) read as many value columns as it lists.
-- Tables 36 and 38 list two fewer (29 of 31, 17 of 19), as the school data export (getExportData) reads
-- two columns more of them; the DELETE drops those two where an earlier seed listed them.
DELETE FROM inf_column WHERE TAB_ENAME = 'treportdata36' AND COL_ENAME IN ('value30', 'value31')
  OR TAB_ENAME = 'treportdata38' AND COL_ENAME IN ('value18', 'value19');
INSERT IGNORE INTO inf_column (TAB_ENAME, COL_ENAME) SELECT r.t, CONCAT('value', s.seq) FROM (
  SELECT 'treportdata1' t, 19 k UNION ALL SELECT 'treportdata2', 17 UNION ALL
  SELECT 'treportdata3', 15 UNION ALL SELECT 'treportdata4', 15 UNION ALL SELECT 'treportdata5', 17 UNION ALL
  SELECT 'treportdata6', 13 UNION ALL SELECT 'treportdata7', 15 UNION ALL SELECT 'treportdata8', 8 UNION ALL
  SELECT 'treportdata9', 20 UNION ALL SELECT 'treportdata10', 5 UNION ALL SELECT 'treportdata11', 6 UNION ALL
  SELECT 'treportdata12', 9 UNION ALL SELECT 'treportdata13', 3 UNION ALL
  SELECT 'treportdata14', 21 UNION ALL SELECT 'treportdata15', 16 UNION ALL
  SELECT 'treportdata16', 8 UNION ALL SELECT 'treportdata17', 19 UNION ALL
  SELECT 'treportdata18', 15 UNION ALL SELECT 'treportdata19', 34 UNION ALL
  SELECT 'treportdata20', 18 UNION ALL SELECT 'treportdata21', 37 UNION ALL
  SELECT 'treportdata22', 24 UNION ALL SELECT 'treportdata23', 18 UNION ALL
  SELECT 'treportdata24', 33 UNION ALL SELECT 'treportdata25', 16 UNION ALL
  SELECT 'treportdata26', 16 UNION ALL SELECT 'treportdata27', 20 UNION ALL
  SELECT 'treportdata28', 16 UNION ALL SELECT 'treportdata29', 25 UNION ALL
  SELECT 'treportdata30', 26 UNION ALL SELECT 'treportdata31', 27 UNION ALL
  SELECT 'treportdata32', 10 UNION ALL SELECT 'treportdata33', 16 UNION ALL
  SELECT 'treportdata34', 16 UNION ALL SELECT 'treportdata35', 17 UNION ALL
  SELECT 'treportdata36', 29 UNION ALL SELECT 'treportdata37', 21 UNION ALL
  SELECT 'treportdata38', 17 UNION ALL SELECT 'treportdata39', 7 UNION ALL
  SELECT 'treportdata40', 17 UNION ALL SELECT 'treportdata41', 18 UNION ALL
  SELECT 'treportdata42', 17 UNION ALL SELECT 'treportdata43', 15 UNION ALL
  SELECT 'treportdata44', 23 UNION ALL SELECT 'treportdata45', 17 UNION ALL
  SELECT 'treportdata46', 6 UNION ALL SELECT 'treportdata47', 5 UNION ALL SELECT 'treportdata48', 6 UNION ALL
  SELECT 'treportdata50', 11 UNION ALL SELECT 'treportdata51', 7 UNION ALL
  SELECT 'treportdata52', 5 UNION ALL SELECT 'treportdata53', 7 UNION ALL
  SELECT 'treportdata54', 11 UNION ALL SELECT 'treportdata55', 15 UNION ALL
  SELECT 'treportdata56', 13 UNION ALL SELECT 'treportdata59', 13 UNION ALL
  SELECT 'treportdata60', 14 UNION ALL SELECT 'treportdata61', 9 UNION ALL
  SELECT 'treportdata62', 7 UNION ALL SELECT 'treportdata63', 4 UNION ALL SELECT 'treportdata64', 2 UNION ALL
  SELECT 'treportdata66', 16 UNION ALL SELECT 'treportdata67', 5 UNION ALL
  SELECT 'treportdata68', 5 UNION ALL SELECT 'treportdata69', 5 UNION ALL SELECT 'treportdata70', 9 UNION ALL
  SELECT 'treportdata71', 5 UNION ALL SELECT 'treportdata72', 28 UNION ALL
  SELECT 'treportdataext52_01', 19 UNION ALL SELECT 'treportdataext52_02', 19
) r JOIN seq_1_to_37 s ON s.seq <= r.k;
-- part G: 流程
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('g_t_flow_lcpz', '流程设置', '/t_flow_lcpz.action', 'url', 601, 'menu_flow');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('g_t_flow_lcpz', 'auth_flow');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('g_dqyhshhz', '我的待审核', '/t_flow_sjdqzt!dqyhshhz.action', 'url', 602, 'menu_flow');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('g_dqyhshhz', 'auth_flow');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('g_cslc_sh', '测试流程审核', '/t_flow_sjdqzt!shUtil.action?lcbh=cslc', 'url', 603, 'menu_flow');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('g_cslc_sh', 'auth_flow');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('g_t_flow_sjdqzt', '流程数据', '/t_flow_sjdqzt.action', 'url', 604, 'menu_flow');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('g_t_flow_sjdqzt', 'auth_flow');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('g_test_yang', '测试流程数据', '/test_yang.action', 'url', 605, 'menu_flow');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('g_test_yang', 'auth_flow');
-- part H: 系统工具
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_dict', '数据字典', '/dict.action', 'url', 701, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_dict', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_file', '文件管理', '/file.action', 'url', 702, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_file', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_xxtx', '站内消息', '/t_xtgl_xxtx!inoutboxindex.action', 'url', 703, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_xxtx', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_t_xtgl_xxtx', '消息管理', '/t_xtgl_xxtx.action', 'url', 704, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_t_xtgl_xxtx', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_outbox', '发件箱', '/txtgl_xxtx_outbox.action', 'url', 705, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_outbox', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_user_data_control', '用户数据权限', '/user_data_control.action', 'url', 706, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_user_data_control', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_user_dep_control', '用户部门权限', '/xtgl/user_dep_control.action', 'url', 707, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_user_dep_control', 'auth_xtgl');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('h_xtsjqxywfl', '业务权限分类', '/xtsjqxywfl.action', 'url', 708, 'menu_xtgl');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('h_xtsjqxywfl', 'auth_xtgl');
-- part B: 系统管理 (security, system); the login web service is public
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_user', '用户管理', '/security/user.action', 'url', 101, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_user', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_school_user', '学校用户', '/security/school_user.action', 'url', 102, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_school_user', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_city_user', '市级用户', '/security/city_user.action', 'url', 103, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_city_user', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_county_user', '县级用户', '/security/county_user.action', 'url', 104, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_county_user', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_role', '角色管理', '/security/role.action', 'url', 105, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_role', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_role_jscdsq', '角色授权', '/security/role!jscdsq.action', 'url', 106, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_role_jscdsq', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_authority', '权限管理', '/security/authority.action', 'url', 107, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_authority', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_resource', '资源管理', '/security/resource.action', 'url', 108, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_resource', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_department', '部门管理', '/security/department.action', 'url', 109, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_department', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_sys_department', '部门信息', '/department.action', 'url', 110, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_sys_department', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_user_dep_control', '用户部门设置', '/user_dep_control.action', 'url', 111, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_user_dep_control', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_util_user', '用户查询', '/util/user.action', 'url', 112, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_util_user', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_listener', '在线用户', '/system/listener.action', 'url', 113, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_listener', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_backup', '数据备份', '/security/backup.action', 'url', 114, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_backup', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_system_update', '系统更新', '/security/system_update.action', 'url', 115, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_system_update', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_auto_deploy', '自动部署', '/system/auto_deploy.action', 'url', 116, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_auto_deploy', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_keywords', '关键字过滤', '/system/keywords.action', 'url', 117, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_keywords', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_jquery', '页面位置', '/system/jquery.action', 'url', 118, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_jquery', 'auth_sys');
INSERT IGNORE INTO pfw_t_resource (id, name, value, resource_type, position, parent_id) VALUES ('b_certification', '学校认证', '/certification/certification.action', 'url', 119, 'menu_sys');
INSERT IGNORE INTO pfw_t_resource_authority (resource_id, authority_id) VALUES ('b_certification', 'auth_sys');
