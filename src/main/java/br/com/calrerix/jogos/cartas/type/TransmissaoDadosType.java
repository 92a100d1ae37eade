/*
 * Tipo de cada mensagem do tópico; o ordinal é o campo 1 dos dados e a propriedade TipoEnvio.
 */
package br.com.calrerix.jogos.cartas.type;

public enum TransmissaoDadosType {
    CHAT_SALA,
    ENTROU_SALA,
    SAIU_SALA,
    SENTOU_CADEIRA,
    LEVANTOU_CADEIRA,
    CHAT_MESA,
    ANDAMENTO,
    ANDAMENTO_ANTERIOR,
    RESPOSTA_CHAMADA,
    TIPO_CHAMADA,
    RESPOSTA_MAO_ONZE,
    SINAL,
    DISTRIBUIR_CARTAS,
    JOGAR_CARTA,
    COMPRAR_CARTA
}
