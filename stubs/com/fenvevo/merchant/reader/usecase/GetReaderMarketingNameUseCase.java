package com.fenvevo.merchant.reader.usecase;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.Reader;

import java.util.Locale;

/**
 * Stand-in for the SDK's reader marketing names (not in the repo): the type's name in words,
 * e.g. PIN_PLUS gives "Pin Plus".
 */
public class GetReaderMarketingNameUseCase {
    private final IdentityModel identityModel;

    public GetReaderMarketingNameUseCase(IdentityModel identityModel) {
        this.identityModel = identityModel;
    }

    public String invoke(Reader.Type type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
