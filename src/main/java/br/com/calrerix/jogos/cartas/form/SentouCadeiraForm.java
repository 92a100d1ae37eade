/*
 * Aviso de que o jogador sentou numa cadeira (a do cabeçalho).
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class SentouCadeiraForm extends Transmissao {

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.SENTOU_CADEIRA;
    }
}
