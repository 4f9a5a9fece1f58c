/*
 * Declares saving and listing of UpConnectionConfiguration records; the Spring @Repository
 * annotation sits on the interface itself.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.UpConnectionConfiguration;
import org.springframework.stereotype.Repository;

@Repository
public interface TConnectionService {
    void save(UpConnectionConfiguration connectionConfiguration);
    List<UpConnectionConfiguration> findAll();
}
