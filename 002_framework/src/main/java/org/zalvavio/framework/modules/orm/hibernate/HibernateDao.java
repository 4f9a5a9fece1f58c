/*
 * Generic Hibernate DAO for one entity class, working on the session factory's current session. It
 * offers simple CRUD, Criteria and HQL lookups, paged queries that fill a Page, and PropertyFilter
 * lists turned into Criteria. The paged methods first count with a separate query when the Page
 * asks for it, then apply the page's offset and size to the row query. Filter queries share
 * createCriteria(List), which adds join aliases for dotted paths and ANDs one OR group per filter
 * built by buildCriterion.
 */
package org.zalvavio.framework.modules.orm.hibernate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.metadata.ClassMetadata;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.modules.utils.ReflectionUtils;

/**
 * 封装Hibernate原生API的泛型DAO, 供各业务DAO继承.
 *
 * @param <T> 实体类型
 * @param <PK> 主键类型
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class HibernateDao<T, PK extends Serializable> {

	protected Logger logger = LoggerFactory.getLogger(getClass());

	protected SessionFactory sessionFactory;

	protected Class<T> entityClass;

	public HibernateDao() {
		// Works only for a subclass that binds T in its superclass declaration: UserDao extends
		// HibernateDao<User, String> gives User, and otherwise entityClass becomes Object.class.
		this.entityClass = ReflectionUtils.getSuperClassGenricType(getClass());
	}

	public HibernateDao(final SessionFactory sessionFactory, final Class<T> entityClass) {
		this.sessionFactory = sessionFactory;
		this.entityClass = entityClass;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	@Autowired
	public void setSessionFactory(final SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public Session getSession() {
		// getCurrentSession needs a session already bound to the current context, such as one
		// opened for a transaction; no session is opened here.
		return sessionFactory.getCurrentSession();
	}

	/** 新增或修改对象. */
	public void save(final T entity) {
		// saveOrUpdate inserts a transient entity and updates a detached or persistent one.
		getSession().saveOrUpdate(entity);
	}

	public void update(final T entity) {
		getSession().update(entity);
	}

	public void delete(final T entity) {
		getSession().delete(entity);
	}

	/** 按id删除对象, 对象不存在时不做任何事. */
	public void delete(final PK id) {
		// get returns null for a missing row, so deleting an unknown id does nothing instead of
		// failing.
		T entity = get(id);
		if (entity != null) {
			delete(entity);
		}
	}

	public T get(final PK id) {
		return (T) getSession().get(entityClass, id);
	}

	public List<T> findByIds(final List<PK> ids) {
		// Takes the identifier name from the mapping metadata, so it works whatever the id
		// property is called.
		return find(Restrictions.in(getIdName(), ids));
	}

	public List<T> getAll() {
		return find();
	}

	public List<T> getAll(String orderByProperty, boolean isAsc) {
		Criteria c = createCriteria();
		c.addOrder(isAsc ? Order.asc(orderByProperty) : Order.desc(orderByProperty));
		return c.list();
	}

	public List<T> findBy(final String propertyName, final Object value) {
		return find(Restrictions.eq(propertyName, value));
	}

	public List<T> findBy(final String propertyName, final Object value, final MatchType matchType) {
		return find(buildCriterion(propertyName, value, matchType));
	}

	/** orderbyMap: 属性名 -> "asc"/"desc". */
	public List<T> findBy(final String propertyName, final Object value, final MatchType matchType, final Map orderbyMap) {
		Criteria c = createCriteria(buildCriterion(propertyName, value, matchType));
		if (orderbyMap != null) {
			for (Object key : orderbyMap.keySet()) {
				// Orders are added in the map's key order; any value other than desc (case
				// ignored) sorts ascending.
				c.addOrder("desc".equalsIgnoreCase(String.valueOf(orderbyMap.get(key))) ? Order.desc(key.toString()) : Order.asc(key.toString()));
			}
		}
		return c.list();
	}

	public T findUniqueBy(final String propertyName, final Object value) {
		return (T) createCriteria(Restrictions.eq(propertyName, value)).uniqueResult();
	}

	public <X> List<X> find(final String hql, final Object... values) {
		return createQuery(hql, values).list();
	}

	public <X> List<X> find(final String hql, final Map<String, ?> values) {
		return createQuery(hql, values).list();
	}

	public <X> X findUnique(final String hql, final Object... values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	public <X> X findUnique(final String hql, final Map<String, ?> values) {
		return (X) createQuery(hql, values).uniqueResult();
	}

	public int batchExecute(final String hql, final Object... values) {
		return createQuery(hql, values).executeUpdate();
	}

	public Query createQuery(final String queryString, final Object... values) {
		Query query = getSession().createQuery(queryString);
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				// Positional parameters are bound from index 0 in array order.
				query.setParameter(i, values[i]);
			}
		}
		return query;
	}

	public Query createQuery(final String queryString, final Map<String, ?> values) {
		Query query = getSession().createQuery(queryString);
		if (values != null) {
			// setProperties binds each named parameter in the query from the map entry of the same
			// name.
			query.setProperties(values);
		}
		return query;
	}

	public List<T> find(final Criterion... criterions) {
		return createCriteria(criterions).list();
	}

	public T findUnique(final Criterion... criterions) {
		return (T) createCriteria(criterions).uniqueResult();
	}

	public Criteria createCriteria(final Criterion... criterions) {
		Criteria criteria = getSession().createCriteria(entityClass);
		for (Criterion c : criterions) {
			criteria.add(c);
		}
		return criteria;
	}

	public Query distinct(Query query) {
		query.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		return query;
	}

	public Criteria distinct(Criteria criteria) {
		criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		return criteria;
	}

	public String getIdName() {
		ClassMetadata meta = sessionFactory.getClassMetadata(entityClass);
		return meta.getIdentifierPropertyName();
	}

	/** 属性值在数据库中是否唯一; 新值等于旧值时视为唯一. */
	public boolean isPropertyUnique(final String propertyName, final Object newValue, final Object oldValue) {
		// A null or unchanged new value counts as unique without querying; otherwise any row found
		// by findUniqueBy means the value is taken.
		if (newValue == null || newValue.equals(oldValue)) {
			return true;
		}
		return findUniqueBy(propertyName, newValue) == null;
	}

	// -- 分页查询 --

	public Page findPage(final Page page, final String hql, final Object... values) {
		Query q = createQuery(hql, values);
		if (page.isAutoCount()) {
			// The count runs as a separate HQL query built from the same text and parameters,
			// before the paged rows are fetched.
			page.setTotalCount(countHqlResult(hql, values));
		}
		// Only offset and size are applied here; the Page sort settings are used only by the
		// Criteria variant.
		setPageParameter(q, page);
		page.setResult(q.list());
		return page;
	}

	public Page findPage(final Page page, final String hql, final Map<String, ?> values) {
		Query q = createQuery(hql, values);
		if (page.isAutoCount()) {
			page.setTotalCount(((Number) findUnique(countHql(hql), values)).longValue());
		}
		setPageParameter(q, page);
		page.setResult(q.list());
		return page;
	}

	public Page findPage(final Page page, final Criterion... criterions) {
		Criteria c = createCriteria(criterions);
		if (page.isAutoCount()) {
			page.setTotalCount(countCriteriaResult(criterions));
		}
		setPageParameter(c, page);
		page.setResult(c.list());
		return page;
	}

	public Page findPage(final Page page, final List<PropertyFilter> filters) {
		if (page.isAutoCount()) {
			// A projection changes the Criteria it is set on, so counting uses its own Criteria
			// and the row query below is built again from the same filters.
			Object total = createCriteria(filters).setProjection(Projections.rowCount()).uniqueResult();
			page.setTotalCount(total == null ? 0 : ((Number) total).longValue());
		}
		Criteria c = createCriteria(filters);
		setPageParameter(c, page);
		page.setResult(c.list());
		return page;
	}

	/** 学校端列表分页, 与findPage(page, filters)相同的条件与排序. */
	public Page findPageForSchool(final Page page, final List<PropertyFilter> filters) {
		return findPage(page, filters);
	}

	public List<T> find(final List<PropertyFilter> filters) {
		return createCriteria(filters).list();
	}

	/** 按属性过滤条件查询, orderbyMap: 属性名 -> "asc"/"desc", 按键的顺序排序. */
	public List<T> find(final List<PropertyFilter> filters, final LinkedHashMap<String, String> orderbyMap) {
		Criteria c = createCriteria(filters);
		if (orderbyMap != null) {
			for (Map.Entry<String, String> e : orderbyMap.entrySet()) {
				c.addOrder("desc".equalsIgnoreCase(e.getValue()) ? Order.desc(e.getKey()) : Order.asc(e.getKey()));
			}
		}
		return c.list();
	}

	/** 原生SQL分页查询, 结果为Object[]行, 并统计总数. */
	public Page findPageSql(final Page page, final String sql) {
		if (page.isAutoCount()) {
			// The SQL is wrapped as a derived table named t, so any select list can be counted.
			Object total = getSession().createSQLQuery("select count(*) from (" + sql + ") t").uniqueResult();
			page.setTotalCount(total == null ? 0 : ((Number) total).longValue());
		}
		Query q = getSession().createSQLQuery(sql);
		setPageParameter(q, page);
		page.setResult(q.list());
		return page;
	}

	protected long countHqlResult(final String hql, final Object... values) {
		Object count = findUnique(countHql(hql), values);
		return count == null ? 0 : ((Number) count).longValue();
	}

	// Matches from the first order by to the end of the text, across lines and ignoring case.
	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b.*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	// Example: select u from User u where u.id in (select r.uid from Role r) order by u.name
	// becomes select count(*) from User u where u.id in (select r.uid from Role r). When no
	// top-level from is found after position 0, the whole text is kept.
	private static String countHql(String hql) {
		String fromHql = hql;
		int from = indexOfTopLevelFrom(hql);
		if (from > 0) {
			fromHql = hql.substring(from);
		}
		Matcher m = ORDER_BY.matcher(fromHql);
		fromHql = m.replaceAll("");
		return "select count(*) " + fromHql;
	}

	// Looks for the word from outside parentheses, so a subquery's from is skipped; the checks on
	// neighbouring characters reject words such as fromDate or datefrom.
	private static int indexOfTopLevelFrom(String hql) {
		String lower = hql.toLowerCase();
		int depth = 0;
		for (int i = 0; i < lower.length(); i++) {
			char ch = lower.charAt(i);
			if (ch == '(') {
				depth++;
			} else if (ch == ')') {
				depth--;
			} else if (depth == 0 && lower.startsWith("from", i) && (i == 0 || !Character.isJavaIdentifierPart(lower.charAt(i - 1)))
					&& (i + 4 >= lower.length() || !Character.isJavaIdentifierPart(lower.charAt(i + 4)))) {
				return i;
			}
		}
		return -1;
	}

	protected long countCriteriaResult(final Criterion... criterions) {
		Criteria c = createCriteria(criterions);
		// Builds its own Criteria because the rowCount projection replaces the entity result of
		// the Criteria it is set on.
		Object total = c.setProjection(Projections.rowCount()).uniqueResult();
		return total == null ? 0 : ((Number) total).longValue();
	}

	protected void setPageParameter(final Query q, final Page page) {
		// getFirst is one-based and setFirstResult is zero-based: page 3 of size 15 starts at row
		// 30.
		q.setFirstResult(page.getFirst() - 1);
		q.setMaxResults(page.getPageSize());
	}

	protected void setPageParameter(final Criteria c, final Page page) {
		c.setFirstResult(page.getFirst() - 1);
		c.setMaxResults(page.getPageSize());
		if (page.isOrderBySetted()) {
			String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
			String[] orderArray = StringUtils.split(page.getOrder(), ',');
			for (int i = 0; i < orderByArray.length; i++) {
				// When there are fewer directions than fields, the last direction repeats, so
				// orderBy name,age with order desc sorts both descending. Any direction other than
				// asc sorts descending.
				String order = orderArray[Math.min(i, orderArray.length - 1)].trim();
				c.addOrder(Page.ASC.equals(order) ? Order.asc(orderByArray[i].trim()) : Order.desc(orderByArray[i].trim()));
			}
		}
	}

	// -- PropertyFilter --

	/** 按属性过滤条件列表创建Criteria, 多级属性(如addUser.department.id)自动建立关联别名. */
	protected Criteria createCriteria(final List<PropertyFilter> filters) {
		Criteria criteria = getSession().createCriteria(entityClass);
		// Shared by all filters, so an association joined for one filter is not aliased a second
		// time.
		Set<String> aliases = new HashSet<String>();
		if (filters != null) {
			for (PropertyFilter filter : filters) {
				Disjunction disjunction = Restrictions.disjunction();
				for (String param : filter.getPropertyNames()) {
					// Each of a filter's property names gets the same value and match type,
					// combined with OR; separate filters are combined with AND.
					disjunction.add(buildCriterion(alias(criteria, param, aliases), filter.getMatchValue(), filter.getMatchType()));
				}
				criteria.add(disjunction);
			}
		}
		return criteria;
	}

	private static String alias(Criteria criteria, String path, Set<String> aliases) {
		String[] parts = StringUtils.split(path, '.');
		// A plain property, or the id of a direct association, needs no join.
		if (parts.length == 1 || (parts.length == 2 && "id".equals(parts[1]))) {
			return path;
		}
		String prefix = null;
		for (int i = 0; i < parts.length - 1; i++) {
			String assoc = prefix == null ? parts[i] : prefix + "." + parts[i];
			String name = assoc.replace('.', '_');
			// Set.add returns false for an alias already created on this Criteria.
			if (aliases.add(name)) {
				criteria.createAlias(assoc, name);
			}
			prefix = name;
		}
		// addUser.department.id creates the aliases addUser and addUser_department and returns
		// addUser_department.id.
		return prefix + "." + parts[parts.length - 1];
	}

	protected Criterion buildCriterion(final String propertyName, final Object propertyValue, final MatchType matchType) {
		switch (matchType) {
		case LIKE:
			// ANYWHERE puts wildcards on both sides, so abc matches xabcx.
			return Restrictions.like(propertyName, String.valueOf(propertyValue), MatchMode.ANYWHERE);
		case LT:
			return Restrictions.lt(propertyName, propertyValue);
		case GT:
			return Restrictions.gt(propertyName, propertyValue);
		case LE:
			return Restrictions.le(propertyName, propertyValue);
		case GE:
			return Restrictions.ge(propertyName, propertyValue);
		case NE:
			return Restrictions.ne(propertyName, propertyValue);
		case ISNULL:
			// The value is ignored for this match type.
			return Restrictions.isNull(propertyName);
		case IN:
			if (propertyValue instanceof Collection) {
				return Restrictions.in(propertyName, (Collection) propertyValue);
			}
			return Restrictions.in(propertyName, propertyValue instanceof Object[] ? (Object[]) propertyValue
					: StringUtils.split(String.valueOf(propertyValue), ','));
		default:
			// EQ is the only match type that falls through to this default.
			return Restrictions.eq(propertyName, propertyValue);
		}
	}
}
