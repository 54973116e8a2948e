package com.valdanix.dts.rpc.api;

import com.valdanix.dts.common.api.Result;
import com.valdanix.dts.common.dto.CrimialTypeDTO;

import java.util.List;

/** Stand-in for the maker's library interface of the same name: a plain interface, implemented by this service. */
public interface CrimialTypeApi {

    Result<List<CrimialTypeDTO>> listAll();
}
