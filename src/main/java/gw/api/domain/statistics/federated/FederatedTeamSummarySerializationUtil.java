package gw.api.domain.statistics.federated;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Serialization utility for {@link FederatedTeamSummaryRow} items.
 */
public class FederatedTeamSummarySerializationUtil
{
  /**
   * One shared mapper is used for all calls. Fields are picked up only when they are public.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper()
    .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.PUBLIC_ONLY);

  public static String writeAsJSONString(List<FederatedTeamSummaryRow> dtoList) throws JsonProcessingException
  {
    // Each row is wrapped in a DTO, so the written JSON has the DTO's shape. The output is a JSON
    // array.
    List<FederatedTeamSummaryRowDTO> wrappedDTOs =
      dtoList.stream().map(FederatedTeamSummaryRowDTO::new).collect(Collectors.toList());
    return MAPPER.writeValueAsString(wrappedDTOs);
  }

  /**
   * Deserializes a {@link String} into a {@link Map} of {@link String} keys pointing to {@link List}s of
   * {@link FederatedTeamSummaryRow}s
   */
  public static Map<String, List<FederatedTeamSummaryRow>> deserializeFromString(String json) throws IOException
  {
    // Reads the array of wrapped rows written above and groups the rows by their record type code.
    // Malformed input raises an IOException.
    List<FederatedTeamSummaryRowDTO> wrappedDTOs = MAPPER.readValue(json, new TypeReference<List<FederatedTeamSummaryRowDTO>>() {});
    return wrappedDTOs.stream().map(FederatedTeamSummaryRowDTO::getData)
      .collect(Collectors.groupingBy(FederatedTeamSummaryRow::getRecordTypeCode));
  }
}
