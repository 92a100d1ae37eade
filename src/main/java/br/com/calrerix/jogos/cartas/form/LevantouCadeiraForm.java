/*
 * Aviso de que o jogador levantou da cadeira.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class LevantouCadeiraForm extends Transmissao {

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.LEVANTOU_CADEIRA;
    }
}
