/*
 * Turns maps and beans into SQL over a NamedParameterJdbcTemplate, so each subclass needs only a
 * table name and a domain class. Field names become columns through column(), and every filter or
 * written field is checked against the table's real columns, which columns() reads once per table.
 * queryPage uses one WHERE clause for both the rows and the total; insert and update write the
 * non-null fields; update and execute turn a row count into an HtmlJsonReBean.
 */
package cn.com.qj.bff.service;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 服务基类: the paged query every service shares, and the writes of a domain's set fields.
 * Columns are the fields in UPPER_SNAKE (CONTTITLE_CODE for conttitleCode).
 */
public abstract class BaseService {
    /**
     * Shared by every subclass and kept for the life of the process, so a column added to a table
     * later is not seen until restart.
     */
    private static final Map<String, Set<String>> COLUMNS = new ConcurrentHashMap<>();

    @Autowired
    private NamedParameterJdbcTemplate jdbcTemplate;

    /**
     * Puts an underscore before each capital and then uppercases: conttitleCode gives
     * CONTTITLE_CODE, and contlistPicurl3 gives CONTLIST_PICURL3 with its digit left attached.
     */
    private static String column(String field) {
        return field.replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    private Set<String> columns(String table) {
        // The WHERE 1=0 query returns no rows but still carries the metadata; names are uppercased
        // to compare with column()'s output.
        return COLUMNS.computeIfAbsent(table, name -> jdbcTemplate.getJdbcTemplate()
            .query("SELECT * FROM " + name + " WHERE 1=0", rs -> {
                Set<String> set = new HashSet<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    set.add(rs.getMetaData().getColumnName(i).toUpperCase());
                }
                return set;
            }));
    }

    /**
     * A key that names a column and holds a non-blank value filters by equality (with fuzzy, *_NAME columns by
     * LIKE); contlistOpcodeNot (",a,b") leaves those opcodes out; order with orderStr sorts; page (from 1) and
     * rows cut one page; total counts every matching row. Other keys are ignored.
     */
    protected <T> SupQueryResult<T> queryPage(String table, Map<String, Object> map, Class<T> clazz) {
        Set<String> columns = columns(table);
        // String.valueOf lets both a Boolean true and the text "true" switch fuzzy matching on.
        boolean fuzzy = "true".equals(String.valueOf(map.get("fuzzy")));
        StringBuilder where = new StringBuilder(" WHERE 1=1");
        MapSqlParameterSource args = new MapSqlParameterSource();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String column = column(entry.getKey());
            // Keys such as page, rows and orderStr name no column and fall out here; a blank value
            // drops its filter, so conttitleType "" filters nothing.
            if (!columns.contains(column) || StringUtils.isBlank(entry.getValue())) {
                continue;
            }
            // With fuzzy on, name columns match anywhere: "goods" becomes %goods%.
            if (fuzzy && column.endsWith("_NAME")) {
                where.append(" AND ").append(column).append(" LIKE :").append(column);
                args.addValue(column, "%" + entry.getValue() + "%");
            } else {
                where.append(" AND ").append(column).append(" = :").append(column);
                args.addValue(column, entry.getValue());
            }
        }
        Object opcodeNot = map.get("contlistOpcodeNot");
        if (columns.contains("CONTLIST_OPCODE") && StringUtils.isNotBlank(opcodeNot)) {
            List<String> opcodes = new ArrayList<>();
            // Splitting ",a,b" gives an empty first part, which is dropped, leaving a and b.
            for (String opcode : opcodeNot.toString().split(",")) {
                if (StringUtils.isNotBlank(opcode)) {
                    opcodes.add(opcode);
                }
            }
            where.append(" AND (CONTLIST_OPCODE IS NULL OR CONTLIST_OPCODE NOT IN (:opcodeNot))");
            // CONTLIST_OPCODE IS NULL is kept beside NOT IN because NOT IN is never true for a
            // null column, which would drop items that have no opcode.
            args.addValue("opcodeNot", opcodes);
        }
        String sql = "SELECT * FROM " + table + where;
        if ("true".equals(String.valueOf(map.get("order"))) && StringUtils.isNotBlank(map.get("orderStr"))) {
            sql += " ORDER BY " + map.get("orderStr");
        }
        if (StringUtils.isNotBlank(map.get("page")) && StringUtils.isNotBlank(map.get("rows"))) {
            // page 2 with rows 10 gives LIMIT 10 OFFSET 10, and page 1 starts at 0; non-numeric
            // values throw NumberFormatException.
            int rows = Integer.parseInt(map.get("rows").toString());
            sql += " LIMIT " + rows + " OFFSET " + (Integer.parseInt(map.get("page").toString()) - 1) * rows;
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        result.setList(jdbcTemplate.query(sql, args, BeanPropertyRowMapper.newInstance(clazz)));
        // The count reuses where and args without ORDER BY or LIMIT, so total covers every
        // matching row, not just the page.
        result.setTotal(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + where, args, Long.class));
        return result;
    }

    /** the set (non-null) fields of domain that are columns of table, but the id */
    private Map<String, Object> values(String table, String idColumn, Object domain) {
        Set<String> columns = columns(table);
        Map<String, Object> values = new LinkedHashMap<>();
        BeanWrapper bean = PropertyAccessorFactory.forBeanPropertyAccess(domain);
        for (PropertyDescriptor property : bean.getPropertyDescriptors()) {
            String column = column(property.getName());
            Object value = bean.getPropertyValue(property.getName());
            // Null fields are skipped, so an update cannot set a column to NULL; the id is skipped
            // so the database assigns it on insert.
            if (columns.contains(column) && !column.equals(idColumn) && null != value) {
                values.put(column, value);
            }
        }
        return values;
    }

    protected void insert(String table, String idColumn, Object domain) {
        Map<String, Object> values = values(table, idColumn, domain);
        // Columns and placeholders come from the same keySet, so they line up: CONTTITLE_CODE and
        // DATA_STATE give (CONTTITLE_CODE,DATA_STATE) VALUES (:CONTTITLE_CODE,:DATA_STATE).
        jdbcTemplate.update("INSERT INTO " + table + " (" + String.join(",", values.keySet()) + ") VALUES (:"
            + String.join(",:", values.keySet()) + ")", values);
    }

    /** changes the set fields of the row whose id the domain holds */
    protected HtmlJsonReBean update(String table, String idColumn, Object id, Object domain) {
        Map<String, Object> values = values(table, idColumn, domain);
        StringBuilder set = new StringBuilder();
        for (String column : values.keySet()) {
            set.append(set.length() == 0 ? "" : ",").append(column).append(" = :").append(column);
        }
        // The id goes in after SET is built, so it appears only in the WHERE clause.
        values.put(idColumn, id);
        return answer(jdbcTemplate.update("UPDATE " + table + " SET " + set + " WHERE " + idColumn + " = :"
            + idColumn, values), table);
    }

    /** runs sql with args, a blank one standing for none, as in the paged query */
    protected HtmlJsonReBean execute(String table, String sql, Object... args) {
        for (int i = 0; i < args.length; i++) {
            // Blank arguments become null in the caller's array; since = NULL is never true in
            // SQL, a blank id matches no row.
            args[i] = StringUtils.isBlank(args[i]) ? null : args[i];
        }
        return answer(jdbcTemplate.getJdbcTemplate().update(sql, args), table);
    }

    private HtmlJsonReBean answer(int count, String table) {
        // Success needs at least one changed row, and anything less yields the error form.
        return count > 0 ? new HtmlJsonReBean() : new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no matching row in " + table);
    }
}
